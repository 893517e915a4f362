/*
 * Maps MyRecipeResponseDto to and from JSON, giving each field to a Moshi adapter obtained once at
 * construction. One list adapter serves both collection lists, one serves bookmarks and one serves
 * the page object. fromJson scans keys in any order, skips unknown ones and builds the DTO after
 * endObject. toJson writes the four keys in a fixed order.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class MyRecipeResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MyRecipeResponseDto>() {
  /**
   * Indices 0 to 3 follow this order and must match the when branches in fromJson. The names are
   * the lowercase JSON keys, not the Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customlists", "managedlists", "bookmarks", "page")

  /**
   * customlists and managedlists share this adapter because both hold List<CollectionDto>.
   * newParameterizedType keeps the element type so Moshi can find the CollectionDto adapter.
   */
  private val nullableListOfCollectionDtoAdapter: JsonAdapter<List<CollectionDto>?> =
      moshi.adapter<List<CollectionDto>?>(Types.newParameterizedType(List::class.java,
      CollectionDto::class.java), emptySet(), "customLists")

  private val nullableListOfBookmarkDtoAdapter: JsonAdapter<List<BookmarkDto>?> =
      moshi.adapter<List<BookmarkDto>?>(Types.newParameterizedType(List::class.java,
      BookmarkDto::class.java), emptySet(), "bookmarks")

  private val nullablePageDtoAdapter: JsonAdapter<PageDto?> = moshi.adapter<PageDto?>(PageDto::class.java, emptySet(),
      "page")

  /**
   * 41 = 21 prefix characters + 19 for MyRecipeResponseDto + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("MyRecipeResponseDto")
      append(')')
  }

  override fun fromJson(reader: JsonReader): MyRecipeResponseDto {
    var customLists: List<CollectionDto>? = null
    var managedLists: List<CollectionDto>? = null
    var bookmarks: List<BookmarkDto>? = null
    var page: PageDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"page":{...},"foo":1,"bookmarks":null} matches 3, skips foo through -1, then
      // matches 2 and leaves bookmarks null. Keys that are absent also stay null.
      when (reader.selectName(options)) {
        0 -> {
          customLists = nullableListOfCollectionDtoAdapter.fromJson(reader)
        }
        1 -> {
          managedLists = nullableListOfCollectionDtoAdapter.fromJson(reader)
        }
        2 -> {
          bookmarks = nullableListOfBookmarkDtoAdapter.fromJson(reader)
        }
        3 -> {
          page = nullablePageDtoAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader is positioned after this object when
    // control returns to the caller.
    reader.endObject()
    return MyRecipeResponseDto(
        customLists = customLists,
        managedLists = managedLists,
        bookmarks = bookmarks,
        page = page
    )
  }

  override fun toJson(writer: JsonWriter, value: MyRecipeResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customlists")
    nullableListOfCollectionDtoAdapter.toJson(writer, value.customLists)
    writer.name("managedlists")
    nullableListOfCollectionDtoAdapter.toJson(writer, value.managedLists)
    writer.name("bookmarks")
    nullableListOfBookmarkDtoAdapter.toJson(writer, value.bookmarks)
    writer.name("page")
    nullablePageDtoAdapter.toJson(writer, value.page)
    writer.endObject()
  }
}
