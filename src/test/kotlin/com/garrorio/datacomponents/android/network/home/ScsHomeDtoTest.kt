package com.garrorio.datacomponents.android.network.home

import com.evromex.android.foundation.data.home.assistant.AssistantHomeLinksDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// A home document holds one area's links under "_links"; its type argument picks their adapter.
class ScsHomeDtoTest {
    private val adapter: JsonAdapter<ScsHomeDto<AssistantHomeLinksDto>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(ScsHomeDto::class.java, AssistantHomeLinksDto::class.java))

    @Test
    fun readsTheNestedLinksOfItsArea() {
        val home = adapter.fromJson("""{"_links":{"self":{"href":"http://127.0.0.1/assistant"},"other":{"href":"x"}}}""")
        assertEquals(ScsHomeDto(AssistantHomeLinksDto(LinkDto("http://127.0.0.1/assistant", templated = false), null)), home)
    }

    @Test
    fun refusesADocumentWithoutLinks() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"self":{"href":"x"}}""") }
    }
}
