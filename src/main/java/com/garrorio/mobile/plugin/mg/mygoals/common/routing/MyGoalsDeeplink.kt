/*
 * Turns a deep-link URL string into one of the myGoals destinations, or null when it does not
 * match. Parsing checks the scheme prefix and the host, drops any query and fragment, splits the
 * path into non-empty segments, and then matches the first segment.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.routing

sealed interface MyGoalsDeeplink {
    data object Dashboard : MyGoalsDeeplink
    data object Programs : MyGoalsDeeplink
    data class ProgramDetails(val programId: String) : MyGoalsDeeplink
    data object ApproachSelection : MyGoalsDeeplink
    data object FlexCandidates : MyGoalsDeeplink
    data object FlexOptions : MyGoalsDeeplink
    data object Overview : MyGoalsDeeplink
    data class ModuleDetails(val programId: String, val id: String) : MyGoalsDeeplink
    data class KnowledgeNugget(val programId: String, val id: String) : MyGoalsDeeplink
    data object MealAnalysis : MyGoalsDeeplink

    companion object {
        const val SCHEME = "com.garrorio.evromex"
        const val HOST = "mg"

        fun parse(url: String): MyGoalsDeeplink? {
            val prefix = "$SCHEME://"
            if (!url.startsWith(prefix)) return null

            val remainder = url.removePrefix(prefix)
            val slashIndex = remainder.indexOf('/')
            // The host is everything after the scheme up to the first slash, or the whole
            // remainder when there is no path.
            val host = if (slashIndex >= 0) remainder.substring(0, slashIndex) else remainder
            if (host != HOST) return null

            val pathWithQuery = if (slashIndex >= 0) remainder.substring(slashIndex + 1) else ""
            val path = pathWithQuery.split('?').first().split('#').first()
            // Empty pieces are dropped, so doubled or trailing slashes do not change the segment
            // count.
            val segments = path.split('/').filter { it.isNotEmpty() }
            if (segments.isEmpty()) return null

            // Each route needs an exact segment count, so extra or missing segments give null.
            return when (segments[0]) {
                "dashboard" -> if (segments.size == 1) Dashboard else null
                "programs" -> when {
                    segments.size == 1 -> Programs
                    segments.size == 2 -> ProgramDetails(segments[1])
                    else -> null
                }
                "approach-selection" -> if (segments.size == 1) ApproachSelection else null
                "flex-candidates" -> if (segments.size == 1) FlexCandidates else null
                "flex-options" -> if (segments.size == 1) FlexOptions else null
                "overview" -> if (segments.size == 1) Overview else null
                "module" -> if (segments.size == 3) ModuleDetails(segments[1], segments[2]) else null
                "knowledge-nugget" -> if (segments.size == 3) KnowledgeNugget(segments[1], segments[2]) else null
                "meal-analysis" -> if (segments.size == 1) MealAnalysis else null
                else -> null
            }
        }
    }
}
