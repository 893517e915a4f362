/*
 * Checks the Moshi adapter for CustomerRecipesConfigDto. A config with one privileges entry reads
 * into the expected DTOs and reads back equal after being written. A privileges object without its
 * "recipe" object makes reading throw JsonDataException.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomerRecipesConfigDtoJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(CustomerRecipesConfigDto::class.java)

    @Test
    fun readsTheCreatedRecipesConfigWithItsPrivileges() {
        val config = adapter.fromJson(
            """{"recipeLimit":50,"recipeLimitThreshold":45,"privilegesConfig":[
              {"conditions":{"minRecipes":0,"maxRecipes":49},"privileges":{"recipe":{"create":true,"import":true,"delete":false}}}]}"""
        )!!
        val privileges = config.privilegesConfig.single().privileges.recipePrivilegesDto
        assertEquals(ConditionsDto(0, 49), config.privilegesConfig.single().conditions)
        // Flags missing from the JSON read as null; create, import and delete fill the fourth,
        // fifth and seventh places of RecipePrivilegesDto.
        assertEquals(RecipePrivilegesDto(null, null, null, true, true, null, false), privileges)
        assertEquals(config, adapter.fromJson(adapter.toJson(config)))
    }

    @Test(expected = JsonDataException::class)
    fun privilegesWithoutTheirRecipeObjectAreRejected() {
        adapter.fromJson("""{"recipeLimit":50,"recipeLimitThreshold":45,"privilegesConfig":[
              {"conditions":{"minRecipes":0,"maxRecipes":49},"privileges":{}}]}""")
    }
}
