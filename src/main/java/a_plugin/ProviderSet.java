package a_plugin;

/**
 * Declares six getters, each returning a SpringSpec2 from the implementing object.
 */
public interface ProviderSet {
    SpringSpec2 getSettingsProvider();
    SpringSpec2 getStateProvider();
    SpringSpec2 getStorageProvider();
    SpringSpec2 getNetworkProvider();
    SpringSpec2 getClockProvider();
    SpringSpec2 getLoggerProvider();
}
