package a_plugin

class TrackerHolder(serviceProvider: SessionManager) : ServiceProviderHolder2(serviceProvider), TrackerInstance {
    override fun getTracker(): Tracker {
        val manager = serviceProvider as SessionManager
        // The warning fires only when no session exists and a logger delegate is set. A session is
        // obtained either way.
        if (manager.session == null && Logger3.delegate != null) {
            Logger3.warn(TAG, "Recreating tracker instance after it was removed. This will not be supported in future versions.")
        }
        return manager.obtainSession()
    }
    companion object {
        @JvmField
        val TAG: String = TrackerHolder::class.java.simpleName
    }
}
