/*
 * Converts RecommendationHomeLinksDto to and from a JSON object of five optional link entries, all
 * handled by one LinkDto adapter taken from Moshi at construction. Unlike the stripe and image
 * adapters, fromJson checks no key for presence, so an absent key just leaves its field null.
 * toJson writes all five names in a fixed order.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

public class RecommendationHomeLinksDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendationHomeLinksDto>() {
  /**
   * Index order must match the when branches in fromJson; for example, recommender:persy is 3 and
   * fills persy.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self",
      "recommender:stripe_position", "recommender:mobile_foryou", "recommender:persy",
      "recommender:mobile_simrec")

  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
      emptySet(), "self")

  public override fun fromJson(reader: JsonReader): RecommendationHomeLinksDto {
    var self: LinkDto? = null
    var recommenderStripePosition: LinkDto? = null
    var forYouRecommendation: LinkDto? = null
    var persy: LinkDto? = null
    var mobileSimRec: LinkDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier link, and unknown keys, such as extra recommender
      // entries, are skipped.
      when (reader.selectName(options)) {
        0 -> self = nullableLinkDtoAdapter.fromJson(reader)
        1 -> recommenderStripePosition = nullableLinkDtoAdapter.fromJson(reader)
        2 -> forYouRecommendation = nullableLinkDtoAdapter.fromJson(reader)
        3 -> persy = nullableLinkDtoAdapter.fromJson(reader)
        4 -> mobileSimRec = nullableLinkDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendationHomeLinksDto(
        self = self,
        recommenderStripePosition = recommenderStripePosition,
        forYouRecommendation = forYouRecommendation,
        persy = persy,
        mobileSimRec = mobileSimRec
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecommendationHomeLinksDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed to the writer as null, and whether the name then appears depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("self")
    nullableLinkDtoAdapter.toJson(writer, value.self)
    writer.name("recommender:stripe_position")
    nullableLinkDtoAdapter.toJson(writer, value.recommenderStripePosition)
    writer.name("recommender:mobile_foryou")
    nullableLinkDtoAdapter.toJson(writer, value.forYouRecommendation)
    writer.name("recommender:persy")
    nullableLinkDtoAdapter.toJson(writer, value.persy)
    writer.name("recommender:mobile_simrec")
    nullableLinkDtoAdapter.toJson(writer, value.mobileSimRec)
    writer.endObject()
  }

  /**
   * Capacity 48 is 21 for GeneratedJsonAdapter( plus 26 for RecommendationHomeLinksDto plus 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RecommendationHomeLinksDto").append(')') }
}
