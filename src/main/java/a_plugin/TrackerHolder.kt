package a_plugin

import android.util.Log

class TrackerHolder(val serviceProvider: SessionManager) : TrackerInstance {
    override fun getTracker(): Tracker {
        val manager = serviceProvider
        // The warning fires only when no session exists. A session is obtained either way.
        if (manager.cachedTracker == null) {
            Log.w(TAG, "Recreating tracker instance after it was removed. This will not be supported in future versions.")
        }
        return manager.obtainSession()
    }
    companion object {
        @JvmField
        val TAG: String = TrackerHolder::class.java.simpleName
    }
}
