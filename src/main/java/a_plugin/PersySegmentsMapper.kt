/*
 * Turns a PersyDto into PathSegments, keeping each segment's cluster and cohorts in order. map
 * casts its untyped input, so any other type throws.
 */
package a_plugin

import com.evromex.android.foundation.data.home.foryou.PersyDto

class PersySegmentsMapper : Mapper<Any, PathSegments> {

    fun toSegmentModel(dataModel: PersyDto) = PathSegments(
        segments = dataModel.segments.map { Segment2(it.cluster, it.cohorts) }
    )

    override fun map(input: Any) = toSegmentModel(input as PersyDto)
}
