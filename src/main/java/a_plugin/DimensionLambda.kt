/*
 * Animates each non-null edge animatable toward the target's pixel value (density and layout
 * direction applied), in order left, top, bottom, right.
 */
package a_plugin

internal suspend fun EdgeAnimationState.animateToTarget(target: EdgeValues) {

    leftAnimatable?.runAnimation(target.left.toPx(density, layoutDirection), animationSpec)

    topAnimatable?.runAnimation(target.top.toPx(density, layoutDirection), animationSpec)

    bottomAnimatable?.runAnimation(target.bottom.toPx(density, layoutDirection), animationSpec)

    rightAnimatable?.runAnimation(target.right.toPx(density, layoutDirection), animationSpec)

}
