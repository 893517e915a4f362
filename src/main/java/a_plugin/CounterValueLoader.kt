package a_plugin

/**
 * Reads the current native counter value of [owner].
 */
class CounterValueLoader(private val owner: FileProducerConfig) {
    suspend operator fun invoke(scope: TaskScope): Int {
        // Throws ClassCastException if the counter's current value is not a SharedCounter.
        val counter = owner.counter.value as SharedCounter
        return SharedCounter.sharedCounter.nativeGetCounterValue(counter.value)
    }
}
