/*
 * Converts CollectionDto to and from a JSON object by hand, keyed by the eight names in options.
 * The adapter for each property is fetched once from the Moshi instance at construction and used
 * for every value, so date, chapter-list and asset formats follow whatever that Moshi was
 * configured with. Reading accepts keys that are missing, reordered or unknown, while writing
 * names all eight keys in a fixed order.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Date

class CollectionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionDto>() {

    /**
     * The position in this list is the index that selectName returns, so the when branches in
     * fromJson must keep the same order; -1 means no match.
     */
    private val options =
        JsonReader.Options.of("id", "title", "version", "created", "chapters", "assets", "listType", "author")

    /**
     * Shared by id, title, listType and author.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.javaObjectType, emptySet(), "id")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "version")

    private val nullableDateAdapter = moshi.adapter<Date?>(Date::class.javaObjectType, emptySet(), "created")

    /**
     * Types.newParameterizedType keeps the List<ChapterDto> element type that a plain class
     * literal would lose to erasure.
     */
    private val nullableListOfChapterDtoAdapter = moshi.adapter<List<ChapterDto>?>(
        Types.newParameterizedType(
            List::class.javaObjectType,
            ChapterDto::class.javaObjectType
        ),
        emptySet(), "chapters"
    )

    private val nullableAssetDtoAdapter = moshi.adapter<AssetDto?>(AssetDto::class.javaObjectType, emptySet(), "assets")

    /**
     * Each key overwrites its local variable, so a repeated key keeps its last value and an absent
     * key stays null; an empty object yields a CollectionDto whose properties are all null.
     */
    override fun fromJson(reader: JsonReader): CollectionDto? {
        return reader.run {
            // beginObject throws if the next token is not an object, including a JSON null; wrap
            // with nullSafe() to accept null.
            beginObject()
            var id: String? = null
            var title: String? = null
            var version: Int? = null
            var created: Date? = null
            var chapters: List<ChapterDto>? = null
            var assets: AssetDto? = null
            var listType: String? = null
            var author: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // Unknown property: skip both its name and its value
                    -1 -> {
                        skipName(); skipValue()
                    }
                    0 -> id = nullableStringAdapter.fromJson(this)
                    1 -> title = nullableStringAdapter.fromJson(this)
                    2 -> version = nullableIntAdapter.fromJson(this)
                    3 -> created = nullableDateAdapter.fromJson(this)
                    4 -> chapters = nullableListOfChapterDtoAdapter.fromJson(this)
                    5 -> assets = nullableAssetDtoAdapter.fromJson(this)
                    6 -> listType = nullableStringAdapter.fromJson(this)
                    7 -> author = nullableStringAdapter.fromJson(this)
                }
            }
            endObject()
            CollectionDto(
                id = id,
                title = title,
                version = version,
                created = created,
                chapters = chapters,
                assets = assets,
                listType = listType,
                author = author
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CollectionDto?) {
        writer.run {
            // Unlike fromJson, this rejects a null value instead of writing it as JSON null.
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("id")
            nullableStringAdapter.toJson(this, value.id)
            name("title")
            nullableStringAdapter.toJson(this, value.title)
            name("version")
            nullableIntAdapter.toJson(this, value.version)
            name("created")
            nullableDateAdapter.toJson(this, value.created)
            name("chapters")
            nullableListOfChapterDtoAdapter.toJson(this, value.chapters)
            name("assets")
            nullableAssetDtoAdapter.toJson(this, value.assets)
            name("listType")
            nullableStringAdapter.toJson(this, value.listType)
            name("author")
            nullableStringAdapter.toJson(this, value.author)
            endObject()
        }
    }

    /**
     * The capacity of 35 is exactly the length of GeneratedJsonAdapter(CollectionDto): 21 + 13 + 1
     * characters.
     */
    override fun toString(): String {
        return StringBuilder(35)
            .append("GeneratedJsonAdapter(").append("CollectionDto").append(')')
            .toString()
    }
}
