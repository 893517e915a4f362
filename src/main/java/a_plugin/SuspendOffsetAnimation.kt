/*
 * Animates the sheet's animatable toward distance, converted to a horizontal or vertical offset
 * according to sheet.orientation and then scaled. The result is interpolated from the offset held
 * before the animation and stored back into the shared LongRef.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class SuspendOffsetAnimation(
    val sheet: AnimationOwner,
    val ref: Ref.LongRef,
    val distance: Long,
) {
    suspend operator fun invoke(scope: CoroutineScopeHolder) {
        val animationHost = AnimationHost(sheet, scope)
        // Captured before the suspending animation so the interpolation starts from the
        // pre-animation value.
        val currentOffset = ref.element
        val target = if (sheet.orientation == Orientation.Horizontal) sheet.scale(AnimationMath.horizontalOffset(distance)) else sheet.scale(AnimationMath.verticalOffset(distance))
        // ref is written only after animateTo returns; if it throws, ref keeps its old value.
        ref.element = sheet.scale(sheet.animatable.animateTo(animationHost, target)).let { target -> if (sheet.orientation == Orientation.Horizontal) AnimationMath.interpolate(x = target, startValue = currentOffset) else AnimationMath.interpolate(y = target, startValue = currentOffset) }
    }
}
