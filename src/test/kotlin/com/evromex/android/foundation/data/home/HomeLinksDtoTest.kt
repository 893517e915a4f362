/*
 * Reads EvromexServedHomeLinksDto from JSON with a plain Moshi adapter and compares whole DTOs,
 * once with both links present and once with neither.
 */
package com.evromex.android.foundation.data.home

import com.evromex.android.foundation.data.home.served.EvromexServedHomeLinksDto
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

// Each service's home document names its links under prefixed keys, read by Moshi's generated adapters.
class HomeLinksDtoTest {
    private val adapter = Moshi.Builder().build().adapter(EvromexServedHomeLinksDto::class.java)

    @Test
    fun readsTheServedLinksByTheirPrefixedNames() {
        // "self" fills the first constructor argument and "evromex-served:data" the second. A link
        // without "templated" reads as templated = false, as the expected value shows.
        val links = adapter.fromJson(
            """{"self":{"href":"http://127.0.0.1/served"},"evromex-served:data":{"href":"http://127.0.0.1/served/{id}","templated":true}}"""
        )
        assertEquals(
            EvromexServedHomeLinksDto(LinkDto("http://127.0.0.1/served", templated = false), LinkDto("http://127.0.0.1/served/{id}", templated = true)),
            links
        )
    }

    @Test
    fun aMissingLinkIsNull() {
        // An empty object gives null for both links, so neither key is required.
        assertEquals(EvromexServedHomeLinksDto(null, null), adapter.fromJson("{}"))
    }
}
