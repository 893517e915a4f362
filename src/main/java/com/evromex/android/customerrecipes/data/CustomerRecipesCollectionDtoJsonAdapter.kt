package com.evromex.android.customerrecipes.data

import a_plugin.ad7
import a_plugin.c66
import a_plugin.e66
import a_plugin.mld
import a_plugin.r66

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class CustomerRecipesCollectionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerRecipesCollectionDto>() {
    /**
     * Only items is recognised, so every other name takes the -1 branch and is skipped.
     */
    private val options: c66 = c66.a("items")

    // Adapter for the parameterized type List<CustomerRecipeResponseDto>.
    private val listOfCustomerRecipeResponseDtoAdapter:
        JsonAdapter<List<CustomerRecipeResponseDto>> =
        moshi.adapter(ad7.v(List::class.java,
        CustomerRecipeResponseDto::class.java), emptySet(), "customerRecipes")

    public override fun a(reader: e66): CustomerRecipesCollectionDto? {
        var customerRecipes: List<CustomerRecipeResponseDto>? = null
        // Begin object, read fields while more are present.
        reader.J()
        while (reader.o0()) {
            when (reader.C0(options)) {
                // Only a null list is rejected here. An empty array still passes.
                0 -> customerRecipes = listOfCustomerRecipeResponseDtoAdapter.a(reader)
                 ?: throw mld.j("customerRecipes", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.E0()
                    reader.F0()
                }
            }
        }
        // End object.
        reader.c0()
        // The list can be missing here only if items was absent, and that throws.
        return CustomerRecipesCollectionDto(
            customerRecipes = customerRecipes ?: throw mld.e("customerRecipes", "items", reader)
        )
    }

    /**
     * Writing a null value throws, so nullable use needs a nullSafe() wrapper.
     */
    public override fun f(writer: r66, value: CustomerRecipesCollectionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Begin object, write each name and value, end object.
        writer.J()
        writer.o0("items")
        listOfCustomerRecipeResponseDtoAdapter.f(writer, value.customerRecipes)
        writer.Y()
    }

    /**
     * 50 = 21 for the prefix + 28 for the class name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("CustomerRecipesCollectionDto").append(')')
    }
}
