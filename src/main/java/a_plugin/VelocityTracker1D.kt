package a_plugin

import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

// Largest allowed time gap between two consecutive samples
private const val AssumePointerMoveStoppedMilliseconds: Int = 40
// Corresponds to the maximum number of the samples (i.e. the samples'
// history) that we want to keep
private const val HistorySize: Int = 20
// Samples older than this are not used for the velocity
private const val HorizonMilliseconds: Int = 100

/**
 * Class to compute the velocity of a motion.
 *
 * Use this class to keep track of the velocity of a sequence of points.
 * First use [addDataPoint] to provide the data points,
 * then call [calculateVelocity] to compute the
 * velocity.
 *
 * Two different strategies can be used to compute the velocity,
 * [Strategy.Impulse] and [Strategy.Lsq2]. By default the
 * [Strategy.Lsq2] strategy is used (IE, a least-squares fitting algorithm).
 */
class VelocityTracker1D(
    /**
     * `true` when the tracked axis is differential.
     */
    val isDifferential: Boolean = false,

    private val strategy: Strategy = Strategy.Lsq2
) {
    /**
     * Picks Impulse, so a differential axis built this way passes the Lsq2 check in init.
     */
    constructor(isDifferential: Boolean) : this(isDifferential, Strategy.Impulse)

    init {
        // Throws for a differential axis with Lsq2; only Impulse can handle differential values.
        if (isDifferential && strategy.equals(Strategy.Lsq2)) {
            throw IllegalStateException("Lsq2 not (yet) supported for differential axes")
        }
    }

    // Ring buffer of the most recent samples; `index` points at the newest one.
    private val samples = arrayOfNulls<DataPoint>(HistorySize)
    private var index: Int = 0

    /**
     * Adding a new data point.
     *
     * Use [calculateVelocity] to compute the velocity from all the
     * data points added.
     *
     * @param value The value of the sample, either X or Y coordinate.
     * @param time The time of the sample.
     */
    fun addDataPoint(value: Float, time: Long) {
        // Advances before writing, so `index` always points at the newest sample; the first sample
        // goes into slot 1.
        index = (index + 1) % HistorySize
        // Reuses the DataPoint already in this slot, so a full ring allocates nothing.
        val sample = samples[index]
        if (sample != null) {
            sample.time = time
            sample.value = value
        } else {
            samples[index] = DataPoint(time, value)
        }
    }

    /**
     * With fewer usable samples than this, calculateVelocity returns 0.
     */
    private val requiredSamples =
        when (strategy) {
            Strategy.Lsq2 -> 3
            Strategy.Impulse -> 2
        }

    // Temporary data structures that won't be allocated in `calculateVelocity` in order to
    // reduce the amount of garbage to minimize the chance of GC pauses.
    private val x = FloatArray(HistorySize)
    private val y = FloatArray(HistorySize)
    private val work = FloatArray(3)

    /**
     * Computes the estimated velocity based on the data added.
     *
     * @param maximumVelocity The maximum absolute value of the velocity:
     * if the velocity is larger than this, it will be clipped to this value.
     *
     * @return The estimated velocity of the data points, in units per second.
     */
    fun calculateVelocity(maximumVelocity: Float): Float {
        if (!(maximumVelocity > 0)) {
            warn("maximumVelocity should be a positive value. You specified=$maximumVelocity")
        }
        var sampleCount = 0
        var index = index
        // No sample has been added yet, so the velocity is 0.
        val newestSample = samples[index] ?: return 0.0f
        var previousSample = newestSample
        do {
            val sample = samples[index] ?: break
            val age = (newestSample.time - sample.time).toFloat()
            val sampleAge = abs(sample.time - previousSample.time).toFloat()
            // For Impulse on a non-differential axis previousSample stays the newest, so the gap
            // check measures distance from the newest sample, not between neighbours.
            previousSample = if (strategy == Strategy.Lsq2 || isDifferential) sample else newestSample
            if (age > HorizonMilliseconds || sampleAge > AssumePointerMoveStoppedMilliseconds) {
                break
            }
            x[sampleCount] = sample.value
            // Times are stored as negative ages, so the newest sample sits at 0 and the fitted
            // slope work[1] is the velocity at that moment.
            y[sampleCount] = -age
            // Walks from newest to oldest, wrapping from slot 0 to slot 19.
            index = (if (index == 0) HistorySize else index) - 1
            sampleCount++
        } while (sampleCount < HistorySize)

        if (sampleCount >= requiredSamples) {
            var velocityPerSecond = 0.0f
            if (strategy == Strategy.Lsq2) {
                try {
                    WordBoundaryFinder.fitPolynomial(y, x, sampleCount, work)
                    velocityPerSecond = work[1]
                } catch (e: IllegalArgumentException) {
                    // The fit failed; the velocity stays zero.
                }
            } else {
                // Impulse runs from the oldest kept sample towards the newest.
                var previousX = y[sampleCount - 1]
                var accumulator = 0.0f
                for (k in sampleCount - 1 downTo 1) {
                    val currentX = y[k - 1]
                    val deltaT = previousX - currentX
                    if (previousX != currentX) {
                        // On a differential axis each value is already a change, not a position.
                        val deltaV = (if (isDifferential) -x[k - 1] else x[k] - x[k - 1]) / deltaT
                        val initialV = deltaV - (sign(accumulator) * sqrt(2 * abs(accumulator)))
                        accumulator += initialV * abs(deltaV)
                        if (k == sampleCount - 1) {
                            accumulator *= 0.5f
                        }
                    }
                    previousX = currentX
                }
                velocityPerSecond = sign(accumulator) * sqrt(2 * abs(accumulator))
            }
            // Ages are in milliseconds: a slope of 0.5 units/ms becomes 500 units/s.
            velocityPerSecond *= 1000 // ms to s
            // NaN and zero both give 0; clipping is symmetric around zero.
            if (velocityPerSecond == 0.0f || velocityPerSecond.isNaN()) {
                return 0.0f
            }
            return if (velocityPerSecond > 0.0f) {
                velocityPerSecond.coerceAtMost(maximumVelocity)
            } else {
                velocityPerSecond.coerceAtLeast(-maximumVelocity)
            }
        }
        return 0.0f
    }
}
