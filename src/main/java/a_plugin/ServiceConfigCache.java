/*
 * Cache created with size 20. On a miss for an app ID, it loads the stored config record from the
 * measurement database, parses it and stores it through ConfigStore.updateConfig, then returns the
 * entry read from the store's config cache.
 */
package a_plugin;

public final class ServiceConfigCache extends LruCacheBase {
    public final ConfigStore owner;

    public ServiceConfigCache(ConfigStore configStore) {
        super(20);
        this.owner = configStore;
    }

    @Override // a_plugin.LruCacheBase
    public final Object create(Object obj) {
        String str = (String) obj;
        PluginHelpers.checkNotEmpty(str);
        ConfigStore configStore = this.owner;
        configStore.checkInitialized();
        PluginHelpers.checkNotEmpty(str);
        MeasurementDatabase database = configStore.service.database;
        com.google.android.gms.measurement.internal.b.U(database);
        TypedHolder2 record = database.queryConfigRecord(str);
        // With no database record, the cache gets null for this ID and nothing is parsed or
        // logged.
        if (record == null) {
            return null;
        }
        EventLogger logger = ((ProtoHolder) configStore.host).logger;
        ProtoHolder.requireInitialized(logger);
        logger.verbose.log(str, "Populate EES config from database on cache miss. appId");
        configStore.updateConfig(str, configStore.parseConfig(str, (byte[]) record.context));
        // Read from a snapshot so the lookup does not re-enter this cache's create().
        EventConfig config = (EventConfig) configStore.configCache.snapshot().get(str);
        return config;
    }
}
