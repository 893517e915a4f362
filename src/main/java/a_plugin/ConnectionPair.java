/*
 * Holds a final plugin navigator and route collection together as one DashboardNavigator.
 */
package a_plugin;

public final class ConnectionPair implements DashboardNavigator {
    public final PluginNavigator3 first;
    public final CoreDevSettingsPluginRouteCollection second;

    public ConnectionPair(PluginNavigator3 first, CoreDevSettingsPluginRouteCollection second) {
        this.first = first;
        this.second = second;
    }
}
