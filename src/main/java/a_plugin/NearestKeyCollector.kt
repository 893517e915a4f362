package a_plugin

/**
 * Picks the key of the map to settle at from the current position and the release velocity,
 * then animates to the value stored under that key.
 *
 * @param tolerance The release velocity, compared against the state's velocity threshold.
 */
class NearestKeyCollector<T>(
    val config: SliderState,
    val tolerance: Float
) : FlowCollector3<Map<Float, T>> {

    override suspend fun emit(value: Map<Float, T>) {
        val c = config
        val nMap = value
        val armedValueToPercent = nMap
        // The current value must be stored in the map under some key; otherwise this throws.
        val currentPercentage = MapKeys.keyForValue(nMap, c.currentValue.value)!!
        val rawPoint = c.position.value.toFloat()
        val availableKeys = nMap.keys
        val thresholds = c.thresholds.value
        val convertMultiplier = c.velocityThreshold.floatValue()
        
        // The 0.001 slack lets a position just short of a key count as resting on it, e.g. 0.9995
        // with key 1.0 makes 1.0 both bound candidates.
        val relevantBottomKeys = availableKeys.filter { it <= rawPoint + 0.001 }
        val bottomBound = relevantBottomKeys.maxOrNull()
        
        val relevantTopKeys = availableKeys.filter { it >= rawPoint - 0.001 }
        val topBound = relevantTopKeys.minOrNull()
        
        // Empty only when the map has no keys, since any position has a key on at least one side
        // otherwise.
        val candidateKeys = when {
            bottomBound == null && topBound == null -> emptyList()
            bottomBound == null -> listOf(topBound!!)
            topBound == null -> listOf(bottomBound)
            bottomBound == topBound -> listOf(bottomBound)
            else -> listOf(bottomBound, topBound)
        }
        
        // With two candidates the first is always the lower bound and the second the upper one.
        val nearestKey = when (candidateKeys.size) {
            0 -> currentPercentage // No key near the position: stay at the current key
            1 -> candidateKeys[0]
            else -> {
                val firstKey = candidateKeys[0]
                val secondKey = candidateKeys[1]
                // Direction is taken from where the current key sits relative to the position, not
                // from the sign of the velocity.
                val forward = currentPercentage <= rawPoint
                if (forward) {
                    // Moving towards larger keys: a fast release or a crossed threshold picks the larger key
                    val snapKeyToTargetValue = thresholds(firstKey, secondKey).toFloat()
                    // Written as a negated comparison, so a NaN threshold counts as crossed.
                    val isMovingToNext = tolerance >= convertMultiplier || !(rawPoint < snapKeyToTargetValue)
                    
                    if (isMovingToNext) {
                        secondKey
                    } else {
                        firstKey
                    }
                } else {
                    // Moving towards smaller keys: the larger key is kept only without a fast release
                    // and while the position is still above the threshold
                    val progressToPrev = thresholds(secondKey, firstKey).toFloat()
                    // A release velocity at or below the negative threshold counts as fast towards
                    // smaller keys.
                    val isInertial = tolerance <= -convertMultiplier || !(rawPoint > progressToPrev)
                    
                    if (isInertial) {
                        firstKey
                    } else {
                        secondKey
                    }
                }
            }
        }
        
        val nearestItem = armedValueToPercent[nearestKey]
        // confirmValueChange can veto the picked item, and a missing item is treated the same way.
        val hasMatchedContent = nearestItem != null && c.confirmValueChange(nearestItem)
        if (hasMatchedContent) {
            SliderState.animateToValue(nearestItem, c)
        } else {
            c.animateToPosition(currentPercentage, c.animationSpec) // Go back to the current key
        }
    }
}
