/*
 * Bundles a Config and a Logger in final fields set once at construction.
 */
package a_plugin;

public final class ConfigPair {
    public final Config config;
    public final Logger logger;

    public ConfigPair(Config config, Logger logger) {
        this.config = config;
        this.logger = logger;
    }
}
