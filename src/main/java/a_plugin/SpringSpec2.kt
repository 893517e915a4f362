/*
 * Describes a spring animation by damping, stiffness and an optional anchor, and builds a
 * SpringAnimationSpec per request. Equality and hashing cover all three fields.
 */
package a_plugin

internal class SpringSpec2(
    val damping: Float = 1.0f,
    val stiffness: Float = 1500.0f,
    val anchor: Any? = null
) : AnimationSpec2 {
    override fun createAnimation(request: Request3): Response2 {
        // The anchor goes through the request's converter and is cast to Vector. A null anchor
        // stays null.
        val spring = SpringAnimationSpec(
            damping,
            stiffness,
            anchor?.let { request.converter(it) as Vector }
        )
        return spring
    }

    override fun equals(other: Any?): Boolean =
        other is SpringSpec2 &&
            other.damping == damping &&
            other.stiffness == stiffness &&
            other.anchor == anchor

    override fun hashCode(): Int {
        var result = anchor?.hashCode() ?: 0
        result = 31 * result + damping.hashCode()
        result = 31 * result + stiffness.hashCode()
        return result
    }
}
