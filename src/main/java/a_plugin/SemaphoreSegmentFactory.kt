/*
 * Function object that builds a SemaphoreSegment from an id and the previous segment, passing 0 as
 * the third argument.
 */
package a_plugin

object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, previous: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, previous, 0)
    }
}
