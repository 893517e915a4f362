/*
 * Repeats phaseSource without end, with one period equal to its duration plus delay. Each play
 * time is shifted by the start offset and mapped into one period. Restart mode runs every period
 * forward, and other modes alternate between forward and backward periods. valueAt and velocityAt
 * both take that mapped time plus a boundary vector from resolveBoundary and hand them to
 * phaseSource.
 */
package a_plugin

/**
 * offset is in the same unit as the source's durations and is scaled the same way as period before
 * it is added to every play time.
 */
class PhaseShiftedRepeat(
    private val phaseSource: TimedAnimation,
    private val startMode: PlaybackMode = PlaybackMode.Restart,
    offset: Long = ModuleFactory.defaultStartOffset()
) : Transition {

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "This method has been deprecated in favor of the constructor that accepts start offset."
    )
    /**
     * HIDDEN keeps this constructor out of source calls while it stays in compiled code; it
     * delegates with the default start offset.
     */
    constructor(
        phaseSource: TimedAnimation,
        startMode: PlaybackMode = PlaybackMode.Restart
    ) : this(phaseSource, startMode, ModuleFactory.defaultStartOffset())

    /**
     * Scaled by 1_000_000 to match play-time units, e.g. duration 300 plus delay 100 gives
     * 400_000_000; a zero period makes the division in phaseOffset throw ArithmeticException.
     */
    private val period: Long = (phaseSource.durationMillis() + phaseSource.delayMillis()) * 1_000_000L
    private val startOffset: Long = offset * 1_000_000L

    override fun isInfinite(): Boolean = true

    /**
     * Matches isInfinite: the repeat never finishes, so the largest Long stands for no end.
     */
    override fun duration(initialValue: Vector, targetValue: Vector, initialVelocity: Vector) =
        Long.MAX_VALUE

    override fun valueAt(
        playTime: Long,
        initialValue: Vector,
        targetValue: Vector,
        initialVelocity: Vector
    ): Vector {
        val phaseOffset = phaseOffset(playTime)
        val boundaryVector = resolveBoundary(playTime, initialValue, initialVelocity, targetValue)
        return phaseSource.valueAt(phaseOffset, initialValue, targetValue, boundaryVector)
    }

    override fun velocityAt(
        playTime: Long,
        initialValue: Vector,
        targetValue: Vector,
        initialVelocity: Vector
    ): Vector {
        val phaseOffset = phaseOffset(playTime)
        val boundaryVector = resolveBoundary(playTime, initialValue, initialVelocity, targetValue)
        return phaseSource.velocityAt(phaseOffset, initialValue, targetValue, boundaryVector)
    }

    // region private functions
    /**
     * Convert playform [playTime] to the corresponding [phaseSource] play time.
     */
    private fun phaseOffset(playTime: Long): Long {
        // Shifted times at or before zero map to phase 0, so a negative offset holds the start of
        // the first period.
        if (playTime + startOffset <= 0) {
            return 0
        }
        // Number of whole periods already completed at the shifted time.
        val iter = ((playTime + startOffset) / period)
        return when {
            // Example with period 400: shifted time 1300 gives iter 3 and phase 1300 - 1200 = 100
            // in Restart mode.
            startMode == PlaybackMode.Restart -> (playTime + startOffset) - iter * period
            // Even iterations run forward, e.g. shifted 1000 gives iter 2 and phase 200; odd ones
            // run backward, e.g. shifted 1300 gives 4 * 400 - 1300 = 300.
            iter % 2 == 0L -> (playTime + startOffset) - iter * period
            else -> (iter + 1) * period - (playTime + startOffset)
        }
    }

    /**
     * Determine the vector passed to [phaseSource] at [playTime]: once the first period has
     * passed it is taken from [phaseSource] at the end of that period, otherwise it is
     * [initialVelocity].
     */
    private fun resolveBoundary(
        playTime: Long,
        initialValue: Vector,
        initialVelocity: Vector,
        targetValue: Vector
    ): Vector {
        val adjustPlayTime = playTime + startOffset
        // Strictly greater, so a shifted time of exactly one period still uses initialVelocity;
        // period - startOffset is the unshifted play time at which the first period ends.
        return if (adjustPlayTime > period) {
            phaseSource.velocityAt((period - startOffset), initialValue, targetValue, initialVelocity)
        } else {
            initialVelocity
        }
    }
    // endregion
}
