/*
 * Robolectric tests for FakeApplication's process check. The application Robolectric builds must
 * report being the main process, be initialized, and have passed itself to the PluginLoader
 * singleton. Hand-built instances whose process list is wrong must stay uninitialized.
 */
package com.bz.loadPlugin.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import plugin.core.loader.manager.PluginLoader;

@RunWith(RobolectricTestRunner.class)
public class FakeApplicationTest {

    @Test
    public void mainProcessLoadsPlugins() {
        FakeApplication app = (FakeApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.mainProcess && app.initialized);
        assertSame(app, PluginLoader.getInstance().context);
        // Clear the singleton's context so that any second registration shows up. The assertion
        // below requires a repeated onCreate to leave it null.
        PluginLoader.getInstance().context = null;
        app.onCreate();
        assertNull(PluginLoader.getInstance().context);
    }

    @Test
    public void otherProcessLoadsNone() {
        Context base = RuntimeEnvironment.getApplication();
        ActivityManager am = base.getSystemService(ActivityManager.class);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(base.getPackageName() + ":p", Process.myPid(), null)));
        // The first pass lists this pid under the package name plus ":p". The second pass lists no
        // processes. Both must leave the app uninitialized.
        for (int i = 0; i < 2; i++) {
            FakeApplication app = new FakeApplication();
            // The instance is built by hand, so its base context is attached before onCreate, in
            // the order the framework uses.
            app.attachBaseContext(base);
            app.onCreate();
            assertFalse(app.mainProcess || app.initialized);
            shadowOf(am).setProcesses(Collections.emptyList());
        }
    }
}
