package a_plugin

import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * The request takes the builder's id, workSpec and tags as they stand when build runs.
 */
class PeriodicWorkRequest internal constructor(builder: Builder) : WorkRequest(
    builder.id, builder.workSpec, builder.tags
) {
    class Builder : WorkRequest.Builder<Builder, PeriodicWorkRequest> {
        /**
         * @param workerClass The `Worker` class
         * @param repeatInterval Repeat interval for the PeriodicWorkRequest
         * @param repeatIntervalTimeUnit `TimeUnit` for `repeatInterval`
         */
        constructor(
            workerClass: Class<out ListenableWorker>,
            repeatInterval: Long,
            repeatIntervalTimeUnit: TimeUnit,
        ) : super(workerClass) {
            // TimeUnit.toMillis saturates at Long.MAX_VALUE rather than overflowing, so a huge
            // interval becomes the largest millisecond value.
            workSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval))
        }

        /**
         * @param workerClass The `Worker` class
         * @param repeatInterval Repeat interval for the PeriodicWorkRequest
         * @param repeatIntervalTimeUnit `TimeUnit` for `repeatInterval`
         * @param flexInterval Flex interval for the PeriodicWorkRequest
         * @param flexIntervalTimeUnit `TimeUnit` for `flexInterval`
         */
        constructor(
            workerClass: Class<out ListenableWorker>,
            repeatInterval: Long,
            repeatIntervalTimeUnit: TimeUnit,
            flexInterval: Long,
            flexIntervalTimeUnit: TimeUnit,
        ) : super(workerClass) {
            // Each interval is converted with its own unit, so they may differ. For example, 1
            // HOURS and 15 MINUTES become 3,600,000 and 900,000 ms.
            workSpec.setPeriodic(
                repeatIntervalTimeUnit.toMillis(repeatInterval),
                flexIntervalTimeUnit.toMillis(flexInterval)
            )
        }

        /**
         * @param workerClass The `Worker` class
         * @param repeatInterval Repeat interval for the PeriodicWorkRequest
         */
        constructor(
            workerClass: Class<out ListenableWorker>,
            repeatInterval: Duration,
        ) : super(workerClass) {
            workSpec.setPeriodic(durationToMillis(repeatInterval))
        }

        /**
         * @param workerClass The `Worker` class
         * @param repeatInterval Repeat interval for the PeriodicWorkRequest
         * @param flexInterval Flex interval for the PeriodicWorkRequest
         */
        constructor(
            workerClass: Class<out ListenableWorker>,
            repeatInterval: Duration,
            flexInterval: Duration,
        ) : super(workerClass) {
            workSpec.setPeriodic(durationToMillis(repeatInterval), durationToMillis(flexInterval))
        }

        /**
         * @param workerClass The `Worker` class
         * @param repeatInterval Repeat interval for the PeriodicWorkRequest
         * @param repeatIntervalTimeUnit `TimeUnit` for `repeatInterval`
         */
        constructor(
            workerClass: KClass<out ListenableWorker>,
            repeatInterval: Long,
            repeatIntervalTimeUnit: TimeUnit,
        ) : super(workerClass.java) {
            // The KClass overloads unwrap to the Java class and otherwise match the Class
            // overloads.
            workSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval))
        }

        /**
         * @param workerClass The `Worker` class
         * @param repeatInterval Repeat interval for the PeriodicWorkRequest
         * @param repeatIntervalTimeUnit `TimeUnit` for `repeatInterval`
         * @param flexInterval Flex interval for the PeriodicWorkRequest
         * @param flexIntervalTimeUnit `TimeUnit` for `flexInterval`
         */
        constructor(
            workerClass: KClass<out ListenableWorker>,
            repeatInterval: Long,
            repeatIntervalTimeUnit: TimeUnit,
            flexInterval: Long,
            flexIntervalTimeUnit: TimeUnit,
        ) : super(workerClass.java) {
            workSpec.setPeriodic(
                repeatIntervalTimeUnit.toMillis(repeatInterval),
                flexIntervalTimeUnit.toMillis(flexInterval)
            )
        }

        /**
         * @param workerClass The `Worker` class
         * @param repeatInterval Repeat interval for the PeriodicWorkRequest
         */
        constructor(
            workerClass: KClass<out ListenableWorker>,
            repeatInterval: Duration,
        ) : super(workerClass.java) {
            workSpec.setPeriodic(durationToMillis(repeatInterval))
        }

        /**
         * @param workerClass The `Worker` class
         * @param repeatInterval Repeat interval for the PeriodicWorkRequest
         * @param flexInterval Flex interval for the PeriodicWorkRequest
         */
        constructor(
            workerClass: KClass<out ListenableWorker>,
            repeatInterval: Duration,
            flexInterval: Duration,
        ) : super(workerClass.java) {
            workSpec.setPeriodic(durationToMillis(repeatInterval), durationToMillis(flexInterval))
        }

        /**
         * Returning the concrete Builder lets setters in the base builder keep chaining with this
         * type.
         */
        override val thisObject: Builder
            get() = this

        public override fun build(): PeriodicWorkRequest {
            // The expedited flag is checked only here, so setting it earlier succeeds and build
            // then throws IllegalArgumentException.
            require(!workSpec.expedited) { "PeriodicWorkRequests cannot be expedited" }
            return PeriodicWorkRequest(this)
        }
    }

    companion object
}
