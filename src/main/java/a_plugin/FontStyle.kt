package a_plugin

import android.graphics.Typeface

/**
 * Values that are not a Typeface are returned unchanged.
 */
fun applyFontStyle(synthesis: Int, value: Any?, font: FontResource, weight: WeightValue, style: Int): Any? {
    var opticalWeight = value
    if (opticalWeight !is Typeface) {
        return opticalWeight
    }

    // Synthesize the requested weight when it differs from the font's, reaches the threshold
    // and the font itself stays below it.
    var optical = false
    // Bit 1 of synthesis allows weight synthesis, bit 2 allows style synthesis.
    if ((synthesis and 1) != 0 && font.weight != weight) {
        val threshold = WeightValue.boldThreshold
        optical = weight.compareTo(threshold) >= 0 &&
                font.weight.value < threshold.value
    }
    // Synthesize the requested style when it differs from the font's.
    var slant = false
    if ((synthesis and 2) != 0) {
        slant = style != font.style
    }
    // Nothing to synthesize.
    if (!slant && !optical) {
        return opticalWeight
    }
    // Construct the synthetic style
    val axisWeight = if (optical) {
        weight.value
    } else {
        font.weight.value
    }
    val italicValue = if (slant) {
        style == SlantStyle.ITALIC
    } else {
        font.style == SlantStyle.ITALIC
    }
    // Builds the synthetic Typeface from the original with the resolved weight and italic flag.
    opticalWeight = Typeface.create(opticalWeight, axisWeight, italicValue)
    return opticalWeight
}
