package a_plugin

import android.content.Context
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend

internal object WindowTrackerFactory {

    init {
        SidecarAdapter::class.simpleName
    }

    /**
     * Built once, on first use; when it yields null, a sidecar backend is fetched for each
     * context.
     */
    private val cachedDefault = lazy { createDefaultWindowBackend() }
    private val defaultPolicy = DecorationIntentAdapter.SUPPORTS

    /**
     * Creates a tracker backed by the cached default backend, falling back to the sidecar backend.
     * @param context the [Context] for the tracker to use.
     */
    fun createTracker(context: Context): ListenerRegistrar {
        val windowBackend = cachedDefault.value ?: SidecarWindowBackend.getInstance(context)
        val tracker = ListenerRegistrar(
            activityLifecycle = DensityCompatFactory(),
            windowBackend = windowBackend,
            windowSdkExtensions = AppConstants.defaultOption.createExtensions(DefaultSdkExtensions()),
        )
        // Callers get the tracker as wrapped by the SUPPORTS policy, not the bare
        // ListenerRegistrar.
        return defaultPolicy.decorate(tracker)
    }
}
