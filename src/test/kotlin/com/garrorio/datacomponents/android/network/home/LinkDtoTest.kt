package com.garrorio.datacomponents.android.network.home

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// Every API of the app is found through the links of a home document, read by Moshi's generated adapters.
class LinkDtoTest {
    private val adapter = Moshi.Builder().build().adapter(LinkDto::class.java)

    @Test
    fun readsALinkAndWritesItBack() {
        val link = adapter.fromJson("""{"href":"http://127.0.0.1/recipes/{id}","templated":true,"type":"x"}""")
        assertEquals(LinkDto("http://127.0.0.1/recipes/{id}", templated = true), link)
        assertEquals("""{"href":"http://127.0.0.1/recipes/{id}","templated":true}""", adapter.toJson(link))
    }

    @Test
    fun refusesALinkWithoutHref() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"templated":true}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"href":null}""") }
    }
}
