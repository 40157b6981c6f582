/*
 * Decides whether the app is running in its main process and initialises the plugin loader only
 * there. attachBaseContext finds the current process name by matching its pid in ActivityManager's
 * running-process list. onCreate, which runs after that, reads the resulting flag.
 */
package com.bz.loadPlugin.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import androidx.multidex.MultiDexApplication;

import java.util.List;

import plugin.core.loader.manager.PluginLoader;

public class FakeApplication extends MultiDexApplication {

    public static String abi = "arm64-v8a";
    public Context baseContext = null;

    public boolean mainProcess = false;
    public boolean initialized = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        baseContext = base;
        String packageName = base.getPackageName();
        int pid = Process.myPid();
        String processName = "";
        ActivityManager am = (ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Get running app processes
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            // Get process info of current process
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        processName = process.processName;
                    }
                }
            }
        }
        // The default process is named after the package, so only it sets the flag; processes with
        // other names, such as "pkg:remote", never reach initPlugin.
        mainProcess = packageName.equals(processName);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (initialized) {
            return;
        }
        if (mainProcess) {
            try {
                initPlugin();
                // Set only after initPlugin returns, so an exception leaves the flag false and the
                // error is only printed.
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化插件
     */
    public void initPlugin() {
        PluginLoader.getInstance().init(getApplicationContext());
    }

}
