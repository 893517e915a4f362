/*
 * Converts RecipePrivilegesViewModel to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed name table and reads values through two delegate adapters. For each field it
 * sees, it clears one bit of a mask. The mask then picks the plain constructor when every key
 * appeared. Otherwise it uses Kotlin's synthetic defaults constructor, found by reflection once
 * and cached. toJson writes all eleven keys in table order.
 */
package com.evromex.android.foundation.presentation.customerrecipes

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class RecipePrivilegesViewModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecipePrivilegesViewModel>() {
    /**
     * Key order sets the index selectName returns, so the when branches in fromJson must stay
     * aligned with it. Index 4 is the key addToCustomerRecipe.
     */
    private val options = JsonReader.Options.of(
        "recipeLimit", "addToShoppingList", "addToMyWeek", "addToCookToday",
        "addToCustomerRecipe", "create", "import", "update", "report", "delete", "share"
    )
    /**
     * The boxed Integer type makes the delegate yield Int? and accept JSON null. The last argument
     * only names the field in error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "recipeLimit")
    /**
     * One adapter serves all ten boolean fields, though its error-message name is the first of
     * them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "addToShoppingList")

    @Volatile
    private var constructorRef: Constructor<RecipePrivilegesViewModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecipePrivilegesViewModel)"

    override fun fromJson(reader: JsonReader): RecipePrivilegesViewModel {
        var recipeLimit: Int? = null
        reader.beginObject()
        // Starts with all bits set, and branch i clears bit i. After the loop, a set bit among the
        // low eleven marks a key that never appeared. A duplicate key overwrites the value and
        // clears the same bit again.
        var mask0 = -1
        var addToShoppingList: Boolean = false
        var addToMyWeek: Boolean = false
        var addToCookToday: Boolean = false
        var addToCreatedRecipe: Boolean = false
        var create: Boolean = false
        var import: Boolean = false
        var update: Boolean = false
        var report: Boolean = false
        var delete: Boolean = false
        var share: Boolean = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names (index -1) consume both name and value, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    recipeLimit = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present and gives the same null as the
                    // default.
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    // A null result is rejected with the exception from Util.unexpectedNull, which
                    // names both the property and the JSON key.
                    addToShoppingList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addToShoppingList",
                        "addToShoppingList",
                        reader
                    )
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    addToMyWeek = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addToMyWeek",
                        "addToMyWeek",
                        reader
                    )
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    addToCookToday = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addToCookToday",
                        "addToCookToday",
                        reader
                    )
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    // Property and JSON key differ here, so the error names each one.
                    addToCreatedRecipe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addToCreatedRecipe",
                        "addToCustomerRecipe",
                        reader
                    )
                    mask0 = mask0 and (16.inv())
                }

                5 -> {
                    create =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("create", "create", reader)
                    mask0 = mask0 and (32.inv())
                }

                6 -> {
                    import =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("import_", "import", reader)
                    mask0 = mask0 and (64.inv())
                }

                7 -> {
                    update =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("update", "update", reader)
                    mask0 = mask0 and (128.inv())
                }

                8 -> {
                    report =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("report", "report", reader)
                    mask0 = mask0 and (256.inv())
                }

                9 -> {
                    delete =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delete", "delete", reader)
                    mask0 = mask0 and (512.inv())
                }

                10 -> {
                    share =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share", "share", reader)
                    mask0 = mask0 and (1024.inv())
                }
            }
        }
        reader.endObject()

        // 0xfffff800 is -1 with bits 0 to 10 cleared, meaning all eleven keys were seen. For
        // example, a body without share leaves bit 10 set. That gives 0xfffffc00, so the else path
        // runs.
        if (mask0 == 0xfffff800.toInt()) {
            return RecipePrivilegesViewModel(
                recipeLimit,
                addToShoppingList,
                addToMyWeek,
                addToCookToday,
                addToCreatedRecipe,
                create,
                import,
                update,
                report,
                delete,
                share
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults per mask bit
            val localConstructor: Constructor<RecipePrivilegesViewModel> = this.constructorRef
                ?: RecipePrivilegesViewModel::class.java.getDeclaredConstructor(
                    Integer::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // Arguments follow declaration order, then the mask, then null for
            // DefaultConstructorMarker. Each set mask bit makes the constructor ignore the passed
            // placeholder and use that parameter's default.
            return localConstructor.newInstance(
                recipeLimit,
                addToShoppingList,
                addToMyWeek,
                addToCookToday,
                addToCreatedRecipe,
                create,
                import,
                update,
                report,
                delete,
                share,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RecipePrivilegesViewModel?) {
        if (value == null) {
            // This adapter accepts only non-null values; nullable use goes through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written each time, defaults included, in the same order as the options
        // table.
        writer.name("recipeLimit")
        nullableIntAdapter.toJson(writer, value.recipeLimit)
        writer.name("addToShoppingList")
        booleanAdapter.toJson(writer, value.addToShoppingList)
        writer.name("addToMyWeek")
        booleanAdapter.toJson(writer, value.addToMyWeek)
        writer.name("addToCookToday")
        booleanAdapter.toJson(writer, value.addToCookToday)
        // The property addToCreatedRecipe is written under addToCustomerRecipe, matching the key
        // fromJson reads.
        writer.name("addToCustomerRecipe")
        booleanAdapter.toJson(writer, value.addToCreatedRecipe)
        writer.name("create")
        booleanAdapter.toJson(writer, value.create)
        writer.name("import")
        booleanAdapter.toJson(writer, value.import)
        writer.name("update")
        booleanAdapter.toJson(writer, value.update)
        writer.name("report")
        booleanAdapter.toJson(writer, value.report)
        writer.name("delete")
        booleanAdapter.toJson(writer, value.delete)
        writer.name("share")
        booleanAdapter.toJson(writer, value.share)
        writer.endObject()
    }
}
