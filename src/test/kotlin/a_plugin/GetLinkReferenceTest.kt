/*
 * GET_LINK returns a non-templated ApiLink's URL as Success. For a templated link it returns a
 * MappedFailure wrapping TemplatedLinkError, whose message names the key and points to
 * getLinkWithParams.
 */
package a_plugin

import org.junit.Assert.assertEquals
import org.junit.Test

class GetLinkReferenceTest {
    @Test
    fun aPlainLinkGivesItsUrlAndATemplatedOneAsksForParameters() {
        assertEquals(Outcome.Success("http://127.0.0.1/goals"), GetLinkReference.GET_LINK.invoke(ApiLink("mg:goals", "http://127.0.0.1/goals", false), null))
        val templated = GetLinkReference.GET_LINK.invoke(ApiLink("mg:goal", "http://127.0.0.1/goals/{id}", true), null)
        assertEquals(
            Outcome.Failure.MappedFailure(LinkResult.TemplatedLinkError("Link with key \"mg:goal\" is templated and requires parameters. Use getLinkWithParams() instead.")),
            templated
        )
    }
}
