/*
 * Implements a float AnimationSpec on top of a spring solver. Value and velocity at a play time
 * come from one solver call whose Long result packs both floats. The constructor stores the square
 * root of stiffness as the solver's natural frequency, and getDurationNanos squares it back.
 * Duration scales displacement and velocity by timeScale so that settling means staying within 1.
 * It then picks over-, under- or critically damped formulas by damping ratio and refines the over-
 * and critically damped times with Newton's method. The solver is shared, and each value or
 * velocity call overwrites its target.
 */
package a_plugin

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Float animation spec driven by a spring with the given damping ratio and stiffness.
 *
 * @param dampingRatio The ratio between the spring's damping coefficient and its critical
 * coefficient.
 * @param stiffness The stiffness of the spring.
 * @param timeScale Threshold by which displacement and velocity are divided when estimating the
 * duration of the animation.
 */
class SpringAnimationSpec2(
    dampingRatio: Float = 1f,
    stiffness: Float = 1500f,
    val timeScale: Float = 0.01f,
) : AnimationSpec {
    val solver: SpringSolver = SpringSolver(1f).apply {
        // Negative damping is rejected; zero is allowed and makes getDurationNanos report the
        // largest duration.
        if (dampingRatio < 0f) {
            ExceptionHelper.throwIllegalArgument("Damping ratio must be non-negative")
        }
        this.dampingRatio = dampingRatio
        if ((this.stiffness * this.stiffness).toFloat() <= 0f) {
            ExceptionHelper.throwIllegalArgument("Spring stiffness constant must be positive.")
        }
        // The solver keeps the square root of stiffness, e.g. 1500 becomes about 38.73.
        this.stiffness = sqrt(stiffness.toDouble())
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Integer division truncates to whole milliseconds, e.g. 16,999,999 ns gives 16 ms.
        val playTimeMillis = playTimeNanos / 1000000L
        // The shared solver's target is overwritten on every call so it matches the targetValue
        // passed here.
        solver.target = targetValue
        val packedValue = solver.getValue(
            lastDisplacementFromTarget = initialValue,
            lastVelocity = initialVelocity,
            timeElapsedMillis = playTimeMillis
        )
        // The solver packs two floats into one Long; the low 32 bits hold the value's bits.
        return Float.fromBits((packedValue and 0xffffffff).toInt())
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        solver.target = targetValue
        val packedValue = solver.getValue(
            lastDisplacementFromTarget = initialValue,
            lastVelocity = initialVelocity,
            timeElapsedMillis = playTimeMillis
        )
        // The high 32 bits of the packed result hold the velocity's bits.
        return Float.fromBits((packedValue shr 32).toInt())
    }

    override fun getEndVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // End velocity is reported as 0 whatever the inputs.
        return 0f
    }

    override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        val solver = solver
        val naturalFreq = solver.stiffness
        val springStiffness = (naturalFreq * naturalFreq).toFloat()
        val dampingRatio = solver.dampingRatio
        val timeScale = timeScale
        // Scale the params so the threshold becomes 1.
        val diffScaled = (initialValue - targetValue) / timeScale
        val velocityScaled = initialVelocity / timeScale
        val durationMillis: Long
        // Without damping the spring never settles.
        if (dampingRatio == 0f) {
            // Multiplied by 1,000,000 this stays just below Long.MAX_VALUE, so the final
            // conversion to nanoseconds does not overflow.
            durationMillis = 9223372036854L
        } else {
            val k = springStiffness.toDouble()
            val zeta = dampingRatio.toDouble()
            var v0 = velocityScaled.toDouble()
            val p0 = diffScaled.toDouble()
            // delta is the settling threshold after scaling. Its sign is flipped below to choose
            // which crossing Newton's method solves, x = -1 or x = 1.
            var delta = 1.0
            // Roots of the characteristic equation r^2 + c*r + k = 0
            val c = zeta * 2.0 * sqrt(k)
            // The discriminant equals 4k(zeta^2 - 1): positive when over-damped, zero when
            // critical, and negative when under-damped, where only its imaginary part is kept.
            // With zeta = 1 and k = 1500, c is about 77.46, the discriminant is 0 and r1 = r2 ≈
            // -38.73.
            val discriminant = c * c - k * 4.0
            val rootReal = if (discriminant < 0.0) 0.0 else sqrt(discriminant)
            val rootImaginary = if (discriminant < 0.0) sqrt(abs(discriminant)) else 0.0
            val negC = -c
            val r1 = (negC + rootReal) * 0.5
            val r1Imaginary = rootImaginary * 0.5
            val r2 = (negC - rootReal) * 0.5
            // With no displacement and no velocity the spring is already at rest.
            if (p0 == 0.0 && v0 == 0.0) {
                durationMillis = 0L
            } else {
                // Flipping the velocity mirrors a negative start, so the rest works with the
                // positive displacement absP0.
                if (p0 < 0.0) {
                    v0 = -v0
                }
                val absP0 = abs(p0)
                var lastStep = Double.MAX_VALUE
                var t: Double
                if (zeta > 1.0) {
                    // Over-damped
                    val rootDiff = r1 - r2
                    // Solves x(t) = c1*e^(r1*t) + c2*e^(r2*t) for x(0) = absP0 and x'(0) = v0.
                    val c2 = (r1 * absP0 - v0) / rootDiff
                    val c1 = absP0 - c2
                    // Initial guess is the later of the times at which each exponential term alone
                    // decays to the threshold, using the other when one is not finite.
                    t = ln(abs(delta / c1)) / r1
                    val t2 = ln(abs(delta / c2)) / r2
                    if (t.isFinite()) {
                        if (t2.isFinite()) {
                            t = max(t, t2)
                        }
                    } else {
                        t = t2
                    }
                    val c1r1 = c1 * r1
                    // This is the time where x'(t) is zero, the turning point of x. If it is NaN
                    // or not positive there is no turning point ahead, delta becomes -1 and the
                    // target is x = 1.
                    val tInflection = ln(c1r1 / (-c2 * r2)) / (r2 - r1)
                    if (!tInflection.isNaN() && !(tInflection <= 0.0)) {
                        if (tInflection > 0.0) {
                            val term = exp(r1 * tInflection) * c1
                            // If the overshoot at the turning point stays above -1, the target
                            // crossing becomes x = 1 instead of x = -1.
                            if (-(exp(tInflection * r2) * c2 + term) < delta) {
                                if (c2 > 0.0 && c1 < 0.0) {
                                    t = 0.0
                                }
                                delta = -delta
                            } else {
                                // Otherwise start from the time where x''(t) is zero.
                                t = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff
                            }
                        } else {
                            t = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff
                        }
                    } else {
                        delta = -delta
                    }
                    val derivativeTerm = exp(r1 * t) * c1r1
                    val c2r2 = c2 * r2
                    // Newton is skipped when x'(t) is already below 0.0001 in magnitude, since
                    // each step divides by it.
                    if (!(abs(exp(r2 * t) * c2r2 + derivativeTerm) < 0.0001)) {
                        // Refine with Newton's method
                        var iterations = 0
                        // Newton steps on x(t) + delta = 0 stop once a step moves t by at most
                        // 0.001 s, or after 100 iterations.
                        while (lastStep > 0.001 && iterations < 100) {
                            iterations++
                            val exponent1 = r1 * t
                            val term1 = exp(exponent1) * c1
                            val exponent2 = r2 * t
                            val value = exp(exponent2) * c2 + term1 + delta
                            val derivative1 = exp(exponent1) * c1r1
                            val next = t - value / (exp(exponent2) * c2r2 + derivative1)
                            lastStep = abs(t - next)
                            t = next
                        }
                    }
                } else if (zeta < 1.0) {
                    // Under-damped
                    val c2 = (v0 - r1 * absP0) / r1Imaginary
                    // Solves the decay envelope sqrt(c1^2 + c2^2)*e^(r1*t) = delta with c1 =
                    // absP0, where r1 is the real part -zeta*sqrt(k); this estimate is not
                    // refined.
                    t = ln(delta / sqrt(c2 * c2 + absP0 * absP0)) / r1
                } else {
                    // Critically damped
                    val r1p0 = r1 * absP0
                    // Critically damped motion is x(t) = (absP0 + c2*t)*e^(r1*t), so c2 follows
                    // from x'(0) = c2 + r1*absP0 = v0.
                    val c2 = v0 - r1p0
                    // With zeta = 1, k = 1500 and a start of 1 moving toward 0 at zero velocity,
                    // absP0 is 100, so t = ln(1/100)/-38.73 ≈ 0.119 s.
                    t = ln(abs(delta / absP0)) / r1
                    val logC2 = ln(abs(delta / c2))
                    var estimate = logC2
                    // Six fixed-point steps on x = r1*t for |c2|*t*e^(r1*t) = 1, estimating when
                    // the linear term alone decays to the threshold.
                    for (i in 0 until 6) {
                        estimate = logC2 - ln(abs(estimate / r1))
                    }
                    val t2 = estimate / r1
                    if (t.isFinite()) {
                        if (t2.isFinite()) {
                            t = max(t, t2)
                        }
                    } else {
                        t = t2
                    }
                    // This is the time where x'(t) is zero, the turning point of the critically
                    // damped curve.
                    val tInflection = -(r1p0 + c2) / (r1 * c2)
                    val exponent = r1 * tInflection
                    val term = exp(exponent) * absP0
                    val valueAtInflection = exp(exponent) * (c2 * tInflection) + term
                    if (!tInflection.isNaN() && !(tInflection <= 0.0)) {
                        if (tInflection > 0.0 && -valueAtInflection < delta) {
                            delta = -delta
                            t = if (c2 < 0.0 && absP0 > 0.0) 0.0 else t
                        } else {
                            // Start Newton from where x''(t) is zero, t = -2/r1 - absP0/c2.
                            t = -(2.0 / r1) - absP0 / c2
                        }
                    } else {
                        delta = -delta
                    }
                    // Refine with Newton's method
                    var iterations = 0
                    while (lastStep > 0.001 && iterations < 100) {
                        iterations++
                        val exponentT = r1 * t
                        // The divisor is x'(t) = e^(r1*t)*((1 + r1*t)*c2 + r1*absP0).
                        val next = t -
                            (exp(exponentT) * (c2 * t + absP0) + delta) / (exp(exponentT) * ((1 + exponentT) * c2 + r1p0))
                        lastStep = abs(t - next)
                        t = next
                    }
                }
                // t is in seconds; it is converted to whole milliseconds here and to nanoseconds
                // on return.
                durationMillis = (t * 1000.0).toLong()
            }
        }
        return durationMillis * 1000000L
    }
}
