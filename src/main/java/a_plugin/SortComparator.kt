/*
 * Provides many orderings through a single Comparator class. The constructor's type picks a case,
 * each case casts both arguments to the class it expects and compares one or more fields, and any
 * type outside 0 to 26 falls to the TimedEntry case. Case 10 creates nested SortComparator(13) and
 * SortComparator(14) instances to find per-list maxima. A wrong argument class throws
 * ClassCastException.
 */
package a_plugin

import java.io.File
import java.util.Collections
import java.util.Comparator

/**
 * type is fixed at construction, so one instance only orders elements of the single class its case
 * casts to.
 */
class SortComparator(val type: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(left: Any?, right: Any?): Int = when (type) {
        0 -> {
            left as SpacingConfig
            right as SpacingConfig
            val ranking = SpacingRanking.Companion
            // Descending count
            right.count.compareTo(left.count)
        }
        // Highest weight first via subtraction: weights 3 and 7 give 7 - 3 = 4, so the 7 entry
        // comes first.
        1 -> {
            left as WeightedEntry
            right as WeightedEntry
            right.weight - left.weight
        }
        // Ascending order, with ties broken by label: (1, "b") precedes (2, "a"), and (1, "a")
        // precedes (1, "b").
        2 -> {
            left as OrderedLabel
            right as OrderedLabel
            val compare = left.order.compareTo(right.order)
            if (compare == 0) left.label.compareTo(right.label) else compare
        }
        // Highest score first.
        3 -> {
            left as ScoredGroup.Member
            right as ScoredGroup.Member
            right.score.compareTo(left.score)
        }
        4 -> {
            left as PositionedItem
            right as PositionedItem
            left.position.compareTo(right.position)
        }
        // Most recently modified file first.
        5 -> {
            left as File
            right as File
            right.lastModified().compareTo(left.lastModified())
        }
        // Names in reverse String order, so b.log precedes a.log.
        6 -> {
            left as File
            right as File
            val charset = LogFiles.charset
            right.name.compareTo(left.name)
        }
        // Only the first LogFiles.prefixLength characters are compared, so names sharing that
        // prefix are equal; a shorter name makes substring throw StringIndexOutOfBoundsException.
        7 -> {
            left as File
            right as File
            val charset = LogFiles.charset
            left.name.substring(0, LogFiles.prefixLength).compareTo(right.name.substring(0, LogFiles.prefixLength))
        }
        8 -> {
            // -1 sorts before every other value, the rest ascending
            left as Int
            right as Int
            val order = TrackRanking.formatOrder
            when {
                // Inputs 3, -1, 1 sort as -1, 1, 3, and two -1 values compare equal.
                left == -1 -> if (right == -1) 0 else -1
                right == -1 -> 1
                else -> left - right
            }
        }
        // Lists rank by their first element's score, ascending, so each list must be non-empty.
        9 -> {
            val list = left as List<*>
            val list1 = right as List<*>
            val first = list[0] as TrackRanking.ScoredInfo
            val second = list1[0] as TrackRanking.ScoredInfo
            first.score.compareTo(second.score)
        }
        // Chains three steps: compareNonQuality on each list's case-13 maximum, then list size,
        // then each list's case-14 maximum compared with case 14. Collections.max throws
        // NoSuchElementException on an empty list.
        10 -> {
            val list = left as List<*>
            val list1 = right as List<*>
            CompareChains.fromResult(
                TrackRanking.QualityInfo.compareNonQuality(
                    Collections.max(list, SortComparator(13)) as TrackRanking.QualityInfo,
                    Collections.max(list1, SortComparator(13)) as TrackRanking.QualityInfo,
                ),
            ).compareInts(list.size, list1.size)
                .compareWith(
                    Collections.max(list, SortComparator(14)) as TrackRanking.QualityInfo,
                    Collections.max(list1, SortComparator(14)) as TrackRanking.QualityInfo,
                    SortComparator(14),
                ).result()
        }
        // Each list's natural-order maximum is compared with compareSelection, so empty lists
        // throw.
        11 -> {
            val list = left as List<TrackRanking.RankedInfo>
            val list1 = right as List<TrackRanking.RankedInfo>
            Collections.max(list).compareSelection(Collections.max(list1))
        }
        // Only the first element of each list is compared.
        12 -> {
            val list = left as List<*>
            val list1 = right as List<*>
            (list[0] as TrackRanking.PrimaryInfo).compareSelection(list1[0] as TrackRanking.PrimaryInfo)
        }
        13 -> {
            left as TrackRanking.QualityInfo
            right as TrackRanking.QualityInfo
            TrackRanking.QualityInfo.compareNonQuality(left, right)
        }
        // The order for both resolution and quality comes from the left value alone: formatOrder
        // when it is within limits and supported, otherwise its reverse, so swapping the arguments
        // can flip the direction.
        14 -> {
            left as TrackRanking.QualityInfo
            right as TrackRanking.QualityInfo
            val withinLimits = left.withinLimits
            val quality = left.quality
            val order = if (withinLimits && left.supported) {
                TrackRanking.formatOrder
            } else {
                TrackRanking.formatOrder.reverse()
            }
            left.settings.javaClass
            CompareChain.active
                .compareWith(left.resolution, right.resolution, order)
                .compareWith(quality, right.quality, order)
                .result()
        }
        15 -> {
            left as TimestampedItem
            right as TimestampedItem
            val limit = ChangeTracker.Settings.limit
            left.timestamp.compareTo(right.timestamp)
        }
        // Shorter arrays come first. For equal sizes, the first differing byte decides by signed
        // value: [1, 2] vs [1, 5] gives -3, and 0x7F vs 0x80 gives 127 - (-128) = 255, so the 0x80
        // array comes first.
        16 -> {
            left as ByteArray
            right as ByteArray
            if (left.size != right.size) {
                left.size - right.size
            } else {
                left.indices.map { i: Int -> left[i] - right[i] }
                    .firstOrNull { i: Int -> i != 0 } ?: 0
            }
        }
        // Pairs sort by span (second minus first), ascending: (0, 3) with span 3 precedes (2, 10)
        // with span 8.
        17 -> {
            left as Pair<*, *>
            right as Pair<*, *>
            (left.second as Number).toInt() - (left.first as Number).toInt() -
                ((right.second as Number).toInt() - (right.first as Number).toInt())
        }
        // Nodes compare by the value read through m0.p.j0, and equal values fall back to x().
        18 -> {
            left as androidx.compose.ui.node.f
            right as androidx.compose.ui.node.f
            val nodeCompanion = androidx.compose.ui.node.f.x0
            val leftValue = left.m0.p.j0
            val rightValue = right.m0.p.j0
            if (leftValue == rightValue) {
                left.x().compareTo(right.x())
            } else {
                leftValue.compareTo(rightValue)
            }
        }
        19 -> {
            left as IndexedItem
            right as IndexedItem
            left.index.compareTo(right.index)
        }
        // Earlier time first; equal times defer to compareSequence, and differing times give only
        // -1 or 1.
        20 -> {
            left as SequencedEvent
            right as SequencedEvent
            val time = left.time
            val otherTime = right.time
            when {
                time - otherTime == 0L -> left.compareSequence(right)
                time < otherTime -> -1
                else -> 1
            }
        }
        21 -> {
            left as FeatureList.Entry
            right as FeatureList.Entry
            left.key().compareTo(right.key())
        }
        // Ascending rank by subtraction, where case 23 uses ascending score instead.
        22 -> {
            left as ScoredCandidate
            right as ScoredCandidate
            left.rank - right.rank
        }
        23 -> {
            left as ScoredCandidate
            right as ScoredCandidate
            left.score.compareTo(right.score)
        }
        // Highest secondaryRank first, then name ascending, then detail ascending: ranks 2 and 5
        // put 5 first, and equal ranks with names "a" and "b" put "a" first.
        24 -> {
            left as RankedRecord
            right as RankedRecord
            val compare = right.secondaryRank.compareTo(left.secondaryRank)
            if (compare == 0) {
                val compare2 = left.name.compareTo(right.name)
                if (compare2 == 0) left.detail.compareTo(right.detail) else compare2
            } else {
                compare
            }
        }
        // Unlike case 24, every step is descending: primaryRank, then name, then detail, so equal
        // ranks with names "a" and "b" put "b" first.
        25 -> {
            left as RankedRecord
            right as RankedRecord
            val compare3 = right.primaryRank.compareTo(left.primaryRank)
            if (compare3 == 0) {
                val compare32 = right.name.compareTo(left.name)
                if (compare32 == 0) right.detail.compareTo(left.detail) else compare32
            } else {
                compare3
            }
        }
        26 -> {
            left as SlotHolder
            right as SlotHolder
            left.slot.position.compareTo(right.slot.position)
        }
        else -> {
            // Any type outside 0 to 26 lands here and orders TimedEntry values by ascending time.
            left as TimedEntry
            right as TimedEntry
            left.time.compareTo(right.time)
        }
    }
}
