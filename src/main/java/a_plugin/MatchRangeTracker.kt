/*
 * Tracks the span of successive regex matches in two shared int refs and returns an empty string
 * for each match.
 */
package a_plugin

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

internal class MatchRangeTracker(
    private val firstIndex: Ref.IntRef,
    private val endIndex: Ref.IntRef,
    // Both variants record the match range the same way
    private val variant: Int
) : Function1<MatchResult, String> {
    override operator fun invoke(match: MatchResult): String {
        // -1 means no start yet, so only the first match sets it; the end is exclusive.
        if (firstIndex.element == -1) firstIndex.element = match.range.first
        endIndex.element = match.range.last + 1
        return ""
    }
}
