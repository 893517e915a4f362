/*
 * Converts JSON objects to and from ActionMenuToggles. fromJson reads the known keys through one
 * shared Boolean adapter and records in a bit mask which keys it saw. It then calls either the
 * plain constructor or the Kotlin defaults constructor with that mask. toJson always writes all
 * five keys in a fixed order. The defaults constructor is looked up once and cached for later
 * calls.
 */
package com.evromex.android.foundation.presentation.webview.actionmenu

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ActionMenuTogglesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionMenuToggles>() {
    /**
     * selectName returns the index of the matched key in this list, so the when branches 0 to 4
     * must keep this order.
     */
    private val options = JsonReader.Options.of(
        "tipsAndTricks",
        "memory",
        "openLastConversation",
        "reportProblem",
        "deleteData",
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "tipsAndTricks")

    /**
     * This is filled lazily on the first read that lacks a key; two threads may both look it up,
     * which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<ActionMenuToggles>? = null

    override fun fromJson(reader: JsonReader): ActionMenuToggles {
        var tipsAndTricks = false
        var memory = false
        var openLastConversation = false
        var reportProblem = false
        var deleteData = false

        // Every bit starts set, meaning use the default, and reading a key clears its bit; for
        // example, memory clears bit 1 (value 2).
        var flags = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key throws rather than falling back to the
                    // default.
                    tipsAndTricks = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tipsAndTricks", "tipsAndTricks", reader)
                    flags = flags and 1.inv()
                }
                1 -> {
                    memory = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("memory", "memory", reader)
                    flags = flags and 2.inv()
                }
                2 -> {
                    openLastConversation = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("openLastConversation", "openLastConversation", reader)
                    flags = flags and 4.inv()
                }
                3 -> {
                    reportProblem = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reportProblem", "reportProblem", reader)
                    flags = flags and 8.inv()
                }
                4 -> {
                    deleteData = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deleteData", "deleteData", reader)
                    flags = flags and 16.inv()
                }
            }
        }
        reader.endObject()
        // If all five keys were seen, only the upper 27 bits stay set, since -1 and not 31 equals
        // 0xffffffe0.
        if (flags == 0xffffffe0.toInt()) {
            return ActionMenuToggles(
                tipsAndTricks = tipsAndTricks,
                memory = memory,
                openLastConversation = openLastConversation,
                reportProblem = reportProblem,
                deleteData = deleteData,
            )
        } else {
            // The defaults constructor takes the five values, the mask and a marker, and each set
            // mask bit makes it use the declared default. For example, if only memory is present
            // the mask is 0xfffffffd, so the other four get false.
            val localConstructor: Constructor<ActionMenuToggles> = constructorRef
                ?: ActionMenuToggles::class.java.getDeclaredConstructor(
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                tipsAndTricks,
                memory,
                openLastConversation,
                reportProblem,
                deleteData,
                flags,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ActionMenuToggles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tipsAndTricks")
        booleanAdapter.toJson(writer, value.tipsAndTricks)
        writer.name("memory")
        booleanAdapter.toJson(writer, value.memory)
        writer.name("openLastConversation")
        booleanAdapter.toJson(writer, value.openLastConversation)
        writer.name("reportProblem")
        booleanAdapter.toJson(writer, value.reportProblem)
        writer.name("deleteData")
        booleanAdapter.toJson(writer, value.deleteData)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of GeneratedJsonAdapter(ActionMenuToggles): 21 plus 17 plus 1
        // characters.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ActionMenuToggles").append(')')
        }
    }
}
