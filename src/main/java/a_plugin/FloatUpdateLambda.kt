package a_plugin

// Animates the wheel angle to the target value with the given spec.
suspend fun FloatUpdateLambda(angleToUpdate: WheelPickerState, finalUpdatedAngle: Float, animationSpec: Mapper3<Float>) = angleToUpdate.angleAnimatable.animateTo(finalUpdatedAngle, animationSpec)
