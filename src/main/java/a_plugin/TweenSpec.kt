/*
 * Describes a tween of durationMillis after delay, with defaults of 300, no delay and
 * fastOutSlowIn easing. vectorize ignores the converter and builds a VectorizedTweenSpec, and
 * equality compares all three values.
 */
package a_plugin

class TweenSpec(
    val durationMillis: Int = 300,
    val delay: Int = 0,
    val easing: EasingCurve = EasingDefaults.fastOutSlowIn,
) : AnimationSpecProvider {

    override fun vectorize(converter: Request3): VectorizedAnimationSpec =
        VectorizedTweenSpec(durationMillis, delay, easing)

    override fun equals(other: Any?) =
        other is TweenSpec &&
        other.durationMillis == durationMillis &&
        other.delay == delay &&
        other.easing == easing

    override fun hashCode(): Int {
        var result = durationMillis
        result = 31 * result + easing.hashCode()
        result = 31 * result + delay
        return result
    }
}
