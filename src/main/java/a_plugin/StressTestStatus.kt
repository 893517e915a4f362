/*
 * Status values for three kinds of stress test: action, state and event. Each variant sets its own
 * owner name, status key and test key as constants. Each also carries a duration history and a
 * current average in microseconds. The event variant adds counts of received items, the receive
 * rate, receive latency and the number of consumers per topic.
 */
package a_plugin

/**
 * Sealed class to hold status for different types of stress tests.
 */
sealed class StressTestStatus {
    /**
     * This is declared nullable, so a status may have no active test.
     */
    abstract val activeStressTest: ActiveStressTest?
    abstract val stressTestKey: String // Key for this specific test type
    abstract val statusKey: String     // Key for this status data
    /**
     * Readable label that names which owner the test measures.
     */
    abstract val ownerName: String

    /**
     * Status of the action stress test, which tracks how long dispatches take.
     */
    data class Action(
        override val activeStressTest: ActiveStressTest?,
        val dispatchDurationHistory: List<DispatchDuration>,
        val currentAverageDispatchDurationMicros: Long,
    ) : StressTestStatus() {
        /**
         * These three properties are declared in the class body, not the primary constructor, so
         * the generated equals, hashCode and copy ignore them. Within each variant they never
         * change.
         */
        override val ownerName: String = "ActionOwner Stress Test"
        override val statusKey: String = "action_stress_test_status"
        override val stressTestKey: String = "action_stress_test"

        /**
         * Lists only the constructor properties, so the constant keys and owner name do not
         * appear.
         */
        override fun toString(): String =
            "Action(activeStressTest=$activeStressTest, dispatchDurationHistory=$dispatchDurationHistory, " +
                "currentAverageDispatchDurationMicros=$currentAverageDispatchDurationMicros)"
    }

    /**
     * Status of the state stress test, which tracks how long updates take.
     */
    data class State(
        override val activeStressTest: ActiveStressTest?,
        val updateDurationHistory: List<UpdateDuration>,
        val currentAverageUpdateDurationMicros: Long,
    ) : StressTestStatus() {
        override val ownerName: String = "State Stress Test"
        override val statusKey: String = "stress_test_status"
        override val stressTestKey: String = "stress_test"

        override fun toString(): String =
            "State(activeStressTest=$activeStressTest, updateDurationHistory=$updateDurationHistory, " +
                "currentAverageUpdateDurationMicros=$currentAverageUpdateDurationMicros)"
    }

    /**
     * Status of the event stress test. Besides emit timing it covers the receiving side: the total
     * received, the current and past per-second counts, and the average and past receive latency.
     */
    data class Event(
        override val activeStressTest: ActiveStressTest?,
        val emitDurationHistory: List<TimedSample>,
        val currentAverageEmitDurationMicros: Long,
        val totalReceived: Long,
        val currentReceivedPerSecond: Int,
        val receivedPerSecondHistory: List<CountSample>,
        val currentAvgReceiveLatencyMicros: Long,
        val receiveLatencyHistory: List<DurationSample>,
        val consumersPerTopic: Int,
    ) : StressTestStatus() {
        override val ownerName: String = "EventOwner Stress Test"
        override val statusKey: String = "event_stress_test_status"
        override val stressTestKey: String = "event_stress_test"

        /**
         * Built by string concatenation, and like the other variants it leaves out the constant
         * keys.
         */
        override fun toString(): String =
            "Event(activeStressTest=" + activeStressTest + ", emitDurationHistory=" + emitDurationHistory +
                ", currentAverageEmitDurationMicros=" + currentAverageEmitDurationMicros +
                ", totalReceived=" + totalReceived + ", currentReceivedPerSecond=" + currentReceivedPerSecond +
                ", receivedPerSecondHistory=" + receivedPerSecondHistory +
                ", currentAvgReceiveLatencyMicros=" + currentAvgReceiveLatencyMicros +
                ", receiveLatencyHistory=" + receiveLatencyHistory + ", consumersPerTopic=" + consumersPerTopic + ")"
    }
}
