package a_plugin;

public interface Route3 {
    /**
     * The only member returns the PluginRouteKey for this route.
     */
    PluginRouteKey getRouteKey();
}
