package a_plugin

import android.content.Context

class SessionManager(
    private val context: Context,
    private val namespace: String,
    networkConfiguration: NetworkRequest3,
    configurations: List<SerializableTag>,
) : CmtRequestImpl {

    private var session: AnalyticsTracker? = null

    private var client: EventEmitter? = null

    private var storage: DeviceStorage? = null

    private var tracker: TrackerHolder? = null

    /**
     * Each lazy builds the session on first access and then keeps returning that first value.
     */
    private val lazyStorage = lazy {
        obtainSession()
        storage
    }
    private val lazyClient = lazy {
        obtainSession()
        client
    }
    private val lazyAnalytics = lazy { obtainSession() }

    private val pendingEntries: ArrayList<ContextIdentifier> = ArrayList()

    var sessionSettings: TrackerConfiguration = TrackerConfiguration()

    var networkConfiguration: NetworkRequest3 = NetworkRequest3()

    var storageConfig: StorageConfig = StorageConfig()

    var clientConfig: ClientConfig = ClientConfig()

    var featureConfig: TimeoutConfig = TimeoutConfig()

    var remoteConfig: InheritableOptions = InheritableOptions()

    init {
        // Set before the list is applied, so a NetworkRequest3 in configurations takes precedence.
        this.networkConfiguration.source = networkConfiguration
        applyConfigurations(configurations)
        // Configurations must be applied first, since the session is built from them here.
        obtainSession()
    }

    /**
     * Returns the cached session; otherwise reuses any existing client and storage and builds only
     * what is missing.
     */
    fun obtainSession(): AnalyticsTracker {
        val current = session
        if (current != null) {
            return current
        }

        var emitter = client
        if (emitter == null) {
            emitter = EventEmitter(
                namespace,
                clientConfig.bufferOption(),
                context,
                networkConfiguration.getEndpoint() ?: "",
                { created: EventEmitter -> clientConfig.applyTo(created) },
            )
            if (clientConfig.isPaused()) {
                emitter.paused.set(true)
            }
            client = emitter
        }

        var currentStorage = storage
        if (currentStorage == null) {
            currentStorage = DeviceStorage(context, storageConfig)
            storage = currentStorage
        }
        // Stable non-null copy for the configuration lambda to capture.
        val trackerStorage: DeviceStorage = currentStorage

        val analytics = AnalyticsTracker(
            emitter,
            namespace,
            sessionSettings.appId(),
            sessionSettings.contexts(),
            sessionSettings.platform(),
            context,
            { created: AnalyticsTracker -> sessionSettings.applyTo(created, trackerStorage) },
        )
        // compareAndSet lets only a running tracker be paused and have its worker shut down.
        if (sessionSettings.isPaused() && analytics.running.compareAndSet(true, false)) {
            analytics.pause()
            analytics.worker.shutdown()
        }

        // Pauses without shutting down the worker.
        if (featureConfig.isPaused()) {
            analytics.pause()
        }

        analytics.sessionHandler?.let {
            // A null callback leaves the handler's existing one in place.
            val callback = featureConfig.callback()
            if (callback != null) {
                it.callback = callback
            }
        }

        session = analytics
        return analytics
    }

    private fun applyConfigurations(confs: List<SerializableTag>) {
        // A later config of the same type replaces an earlier one; context identifiers accumulate;
        // other types are ignored.
        confs.forEach { c ->
            when (c) {
                is NetworkRequest3 -> this.networkConfiguration.source = c
                is TrackerConfiguration -> this.sessionSettings.source = c
                is StorageConfig -> this.storageConfig.source = c
                is TimeoutConfig -> this.featureConfig.source = c
                is ClientConfig -> this.clientConfig.source = c
                is InheritableOptions -> this.remoteConfig.source = c
                is ContextIdentifierGroup -> pendingEntries.addAll(c.identifiers.map { (k, v) -> ContextIdentifier(k, v) })
                is ContextIdentifier -> pendingEntries.add(c)
                else -> {}
            }
        }
    }

    fun reset() {
        val current = session
        if (current != null && current.running.compareAndSet(true, false)) {
            current.pause()
            current.worker.shutdown()
        }
        // Runs while session and client are still set, so observers are removed and the client
        // shut down before the fields are cleared.
        releaseResources()
        client = null
        storage = null
        session = null
        tracker = null
        networkConfiguration = NetworkRequest3()
        sessionSettings = TrackerConfiguration()
        clientConfig = ClientConfig()
        storageConfig = StorageConfig()
        featureConfig = TimeoutConfig()
        remoteConfig = InheritableOptions()
    }

    private fun releaseResources() {
        session?.let {
            NotificationDispatcher.removeObserver(it.eventObserver)
            NotificationDispatcher.removeObserver(it.stateObserver)
            NotificationDispatcher.removeObserver(it.sessionObserver)
            NotificationDispatcher.removeObserver(it.errorObserver)
            NotificationDispatcher.removeObserver(it.updateObserver)
            it.pause()
            it.worker.shutdown()
        }
        client?.shutdown()
    }
}
