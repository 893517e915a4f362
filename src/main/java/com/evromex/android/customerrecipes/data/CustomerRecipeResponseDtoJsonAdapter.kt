package com.evromex.android.customerrecipes.data

import a_plugin.c66
import a_plugin.e66
import a_plugin.mld
import a_plugin.r66

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.util.Date

public class CustomerRecipeResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerRecipeResponseDto>() {
    /**
     * Branches 0 to 3 below follow this name order, so adding or reordering names needs matching
     * branch changes.
     */
    private val options: c66 = c66.a("recipeId", "createdAt",
        "recipeContent", "workStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recipeId")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "createdAt")

    private val customerRecipeContentDtoAdapter: JsonAdapter<CustomerRecipeContentDto> =
        moshi.adapter(CustomerRecipeContentDto::class.java, emptySet(), "recipeContent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "workStatus")

    public override fun a(reader: e66): CustomerRecipeResponseDto? {
        var recipeId: String? = null
        var createdAt: Date? = null
        var recipeContent: CustomerRecipeContentDto? = null
        var workStatus: String? = null
        // Begin object, read fields while more are present.
        reader.J()
        while (reader.o0()) {
            when (reader.C0(options)) {
                // Each required field throws on an explicit null rather than staying unset. A
                // repeated name keeps the last value.
                0 -> recipeId = stringAdapter.a(reader)
                 ?: throw mld.j("recipeId", "recipeId", reader)
                1 -> createdAt = dateAdapter.a(reader)
                 ?: throw mld.j("createdAt", "createdAt", reader)
                2 -> recipeContent = customerRecipeContentDtoAdapter.a(reader)
                 ?: throw mld.j("recipeContent", "recipeContent", reader)
                // workStatus has no null check, so an explicit null and an absent name both leave
                // it null.
                3 -> workStatus = nullableStringAdapter.a(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.E0()
                    reader.F0()
                }
            }
        }
        // End object.
        reader.c0()
        // Any required field still null here was absent from the object, and the first such field
        // throws.
        return CustomerRecipeResponseDto(
            recipeId = recipeId ?: throw mld.e("recipeId", "recipeId", reader),
            createdAt = createdAt ?: throw mld.e("createdAt", "createdAt", reader),
            recipeContent = recipeContent ?: throw mld.e("recipeContent", "recipeContent", reader),
            workStatus = workStatus
        )
    }

    public override fun f(writer: r66, value: CustomerRecipeResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Begin object, write each name and value, end object.
        writer.J()
        writer.o0("recipeId")
        stringAdapter.f(writer, value.recipeId)
        writer.o0("createdAt")
        dateAdapter.f(writer, value.createdAt)
        writer.o0("recipeContent")
        customerRecipeContentDtoAdapter.f(writer, value.recipeContent)
        // The workStatus name is always written, even when its value is null.
        writer.o0("workStatus")
        nullableStringAdapter.f(writer, value.workStatus)
        writer.Y()
    }

    /**
     * 47 = 21 for the prefix + 25 for the class name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("CustomerRecipeResponseDto").append(')')
    }
}
