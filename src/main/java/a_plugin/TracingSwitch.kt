package a_plugin

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class TracingSwitch(
    enabled: Boolean,
    val trace: TraceRecorder,
) {

    companion object {
        /**
         * The updater is discarded, but creating it still throws at class load if "b" is not a
         * volatile int field.
         */
        init {
            // The field is looked up by its name "b".
            AtomicIntegerFieldUpdater.newUpdater(TracingSwitch::class.java, "b")
        }
    }

    @JvmField
    @Volatile
    var b: Int = if (enabled) 1 else 0

    /**
     * b is 1 when enabled and 0 otherwise. Any non-zero value reads as true.
     */
    override fun toString(): String = (b != 0).toString()
}
