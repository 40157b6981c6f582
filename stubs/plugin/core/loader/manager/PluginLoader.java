// Stand-in for the plugin framework's loader; keeps the context it is given.
package plugin.core.loader.manager;

import android.content.Context;

public class PluginLoader {

    private static final PluginLoader INSTANCE = new PluginLoader();
    public Context context;

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
