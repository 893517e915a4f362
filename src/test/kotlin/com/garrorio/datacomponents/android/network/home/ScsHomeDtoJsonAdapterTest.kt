/*
 * Checks Moshi's adapter for ScsHomeDto typed with RecipeNotesHomeLinksDto: the
 * "recipe-notes:recipe-note" entry of "_links" becomes the recipeNote link, writing and reading
 * back gives an equal object, and a document without "_links" fails with JsonDataException.
 */
package com.garrorio.datacomponents.android.network.home

import com.evromex.android.foundation.data.home.recipenotes.RecipeNotesHomeLinksDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test

class ScsHomeDtoJsonAdapterTest {
    /**
     * ScsHomeDto is generic, so the adapter is asked for the parameterized type; this is what lets
     * the "_links" object be read as RecipeNotesHomeLinksDto.
     */
    private val adapter: JsonAdapter<ScsHomeDto<RecipeNotesHomeLinksDto>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(ScsHomeDto::class.java, RecipeNotesHomeLinksDto::class.java)
    )

    @Test
    fun readsTheLinksOfAHomeDocument() {
        val home = adapter.fromJson(
            """{"_links":{"recipe-notes:recipe-note":{"href":"http://127.0.0.1/notes/{id}","templated":true}}}"""
        )
        assertEquals(LinkDto("http://127.0.0.1/notes/{id}", templated = true), home!!.links.recipeNote)
        assertEquals(home, adapter.fromJson(adapter.toJson(home)))
    }

    @Test(expected = JsonDataException::class)
    fun aHomeDocumentWithoutLinksIsRejected() {
        adapter.fromJson("""{"title":"home"}""")
    }
}
