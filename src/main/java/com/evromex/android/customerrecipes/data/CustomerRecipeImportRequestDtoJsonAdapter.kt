package com.evromex.android.customerrecipes.data

import a_plugin.c66
import a_plugin.e66
import a_plugin.mld
import a_plugin.r66

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class CustomerRecipeImportRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerRecipeImportRequestDto>() {
    /**
     * Only recipeUrl is recognised, so any other name in the input takes the -1 branch and is
     * skipped.
     */
    private val options: c66 = c66.a("recipeUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recipeUrl")

    public override fun a(reader: e66): CustomerRecipeImportRequestDto? {
        var recipeUrl: String? = null
        // Begin object, read fields while more are present.
        reader.J()
        while (reader.o0()) {
            when (reader.C0(options)) {
                // An explicit JSON null fails here at once instead of leaving recipeUrl unset. A
                // repeated name overwrites the earlier value.
                0 -> recipeUrl = stringAdapter.a(reader)
                 ?: throw mld.j("recipeUrl", "recipeUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.E0()
                    reader.F0()
                }
            }
        }
        // End object.
        reader.c0()
        // recipeUrl can still be null here only if the name never appeared, and that throws.
        return CustomerRecipeImportRequestDto(
            recipeUrl = recipeUrl ?: throw mld.e("recipeUrl", "recipeUrl", reader)
        )
    }

    public override fun f(writer: r66, value: CustomerRecipeImportRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Begin object, write each name and value, end object.
        writer.J()
        writer.o0("recipeUrl")
        stringAdapter.f(writer, value.recipeUrl)
        writer.Y()
    }

    /**
     * Capacity 52 is the exact length: 21 for the prefix, 30 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("CustomerRecipeImportRequestDto").append(')')
    }
}
