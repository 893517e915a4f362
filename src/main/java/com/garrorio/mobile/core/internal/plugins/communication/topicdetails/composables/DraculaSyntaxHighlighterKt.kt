/*
 * Orders highlight spans by start offset only; spans with equal starts compare as equal, so their
 * tie order comes from the sort used.
 */
package com.garrorio.mobile.core.internal.plugins.communication.topicdetails.composables

import a_plugin.HighlightSpan
import kotlin.comparisons.compareValues

private object StartComparator : Comparator<HighlightSpan> {
    override fun compare(a: HighlightSpan, b: HighlightSpan): Int {
        return compareValues(a.start, b.start)
    }
}
