/*
 * Parses one JSON object into CreatedRecipeSharingInfo with a plain Moshi instance and checks the
 * recipe id, the work status and the nested content's name.
 */
package com.evromex.android.customerrecipes.presentation.detail.sharing

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class CreatedRecipeSharingInfoJsonAdapterTest {
    @Test
    fun readsTheSharingParametersOfACreatedRecipe() {
        val info = Moshi.Builder().build().adapter(CreatedRecipeSharingInfo::class.java).fromJson(
            """{"recipeId":"r1","workStatus":"PRIVATE","recipeContent":{"name":"Soup","totalTime":"PT20M"}}"""
        )!!
        assertEquals("r1", info.recipeId)
        assertEquals("PRIVATE", info.workStatus)
        // The JSON key is "name" but the property read is recipeName, so this line also pins that
        // mapping.
        assertEquals("Soup", info.recipeContent.recipeName)
    }
}
