/*
 * Holds fifteen optional settings for an image request and gives them value equality, so two
 * parameter sets built separately compare and hash alike when their fields match. equals and
 * hashCode cover the same fields in the same order, which keeps equal objects with equal hashes.
 */
package a_plugin

import android.graphics.Bitmap

class ImageRequestParams(
    val owner: PresenterOwner?,
    val valueProvider: ValueProvider2?,
    val scalingMode: ScalingMode?,
    val firstDispatcher: WorkDispatcher?,
    val secondDispatcher: WorkDispatcher?,
    val thirdDispatcher: WorkDispatcher?,
    val fourthDispatcher: WorkDispatcher?,
    val transitionFactory: TransitionFactory?,
    val precisionMode: PrecisionMode?,
    val bitmapConfig: Bitmap.Config?,
    val firstOption: Boolean?,
    val secondOption: Boolean?,
    val firstCachingPolicy: CachingPolicy?,
    val secondCachingPolicy: CachingPolicy?,
    val thirdCachingPolicy: CachingPolicy?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Fields compared with === must be the same instance, not merely equal; the rest use
        // equals, and in both cases a null matches only a null.
        return other is ImageRequestParams &&
            owner == other.owner &&
            valueProvider == other.valueProvider &&
            scalingMode === other.scalingMode &&
            firstDispatcher == other.firstDispatcher &&
            secondDispatcher == other.secondDispatcher &&
            thirdDispatcher == other.thirdDispatcher &&
            fourthDispatcher == other.fourthDispatcher &&
            transitionFactory == other.transitionFactory &&
            precisionMode === other.precisionMode &&
            bitmapConfig === other.bitmapConfig &&
            firstOption == other.firstOption &&
            secondOption == other.secondOption &&
            firstCachingPolicy === other.firstCachingPolicy &&
            secondCachingPolicy === other.secondCachingPolicy &&
            thirdCachingPolicy === other.thirdCachingPolicy
    }

    /**
     * A field added to the class must be added here and to equals alike, or equal objects could
     * hash differently.
     */
    override fun hashCode(): Int {
        // Folds with multiplier 31 starting from owner, each null field adding 0; with every field
        // null the result is 0, and with only owner set it is owner's hash times 31 to the
        // fourteenth power, wrapping on Int overflow.
        var result = owner?.hashCode() ?: 0
        result = 31 * result + (valueProvider?.hashCode() ?: 0)
        result = 31 * result + (scalingMode?.hashCode() ?: 0)
        result = 31 * result + (firstDispatcher?.hashCode() ?: 0)
        result = 31 * result + (secondDispatcher?.hashCode() ?: 0)
        result = 31 * result + (thirdDispatcher?.hashCode() ?: 0)
        result = 31 * result + (fourthDispatcher?.hashCode() ?: 0)
        result = 31 * result + (transitionFactory?.hashCode() ?: 0)
        result = 31 * result + (precisionMode?.hashCode() ?: 0)
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        result = 31 * result + (firstOption?.hashCode() ?: 0)
        result = 31 * result + (secondOption?.hashCode() ?: 0)
        result = 31 * result + (firstCachingPolicy?.hashCode() ?: 0)
        result = 31 * result + (secondCachingPolicy?.hashCode() ?: 0)
        result = 31 * result + (thirdCachingPolicy?.hashCode() ?: 0)
        return result
    }
}
