/*
 * Converts a JSON object of named links to and from RootHomeLinksDto, one LinkDto per key.
 * fromJson walks the object's keys, matches each against the options table by index, decodes its
 * value with the one shared LinkDto adapter into a local variable, and skips any key it does not
 * know. It then builds the DTO from those locals. toJson writes every key back in the same fixed
 * order. The positions of the names in options must match the numbered branches in fromJson, and
 * the names written in toJson must match the same strings.
 */
package com.evromex.android.foundation.data.home

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

public class RootHomeLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RootHomeLinksDto>() {
    /**
     * selectName returns the position of the matched string in this list, so position i must stay
     * paired with branch i in fromJson. Adding or reordering a name means changing both places.
     * Several keys differ from their property names: "tmde2:north-fork" maps to northfork,
     * "tmde2:rating" to recipeRating and "tmde2:mobile-notification" to notificationCenter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "tmde2:search",
            "tmde2:recipe-details", "tmde2:organize", "tmde2:planning", "tmde2:foundation",
            "tmde2:foundation-tutorials", "tmde2:profile", "tmde2:ownership", "tmde2:commerce",
            "tmde2:community-integration", "tmde2:auth", "tmde2:pantry", "tmde2:north-fork",
            "tmde2:collections", "tmde2:rating", "tmde2:recommender", "tmde2:community-profile",
            "tmde2:mobile-config", "tmde2:customer-recipes", "tmde2:evromex-served",
            "tmde2:mobile-notification", "tmde2:rmi-config", "tmde2:recipe-notes",
            "tmde2:mobile-purchases", "tmde2:copilot", "tmde2:campaign-distribution-service",
            "tmde2:customer-devices")

    /**
     * One adapter serves all 28 keys because every property has the same type, LinkDto?. The
     * "self" argument only labels the field in error reports.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java, emptySet(), "self")

    /**
     * The capacity 38 is exactly the length of the label, so the builder never grows.
     */
    public override fun toString(): String =
            buildString(38) { append("GeneratedJsonAdapter(RootHomeLinksDto)") }

    /**
     * The reader must be positioned at the start of an object, or beginObject fails. Keys may come
     * in any order. A key that appears twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): RootHomeLinksDto {
        // Every local starts as null, so a key absent from the JSON leaves the matching property
        // null in the result.
        var self: LinkDto? = null
        var search: LinkDto? = null
        var recipeDetails: LinkDto? = null
        var organize: LinkDto? = null
        var planning: LinkDto? = null
        var foundation: LinkDto? = null
        var foundationTutorials: LinkDto? = null
        var profile: LinkDto? = null
        var ownership: LinkDto? = null
        var commerce: LinkDto? = null
        var communityIntegration: LinkDto? = null
        var auth: LinkDto? = null
        var pantry: LinkDto? = null
        var northfork: LinkDto? = null
        var collections: LinkDto? = null
        var recipeRating: LinkDto? = null
        var recommender: LinkDto? = null
        var communityProfile: LinkDto? = null
        var mobileConfig: LinkDto? = null
        var customerRecipes: LinkDto? = null
        var evromexServed: LinkDto? = null
        var notificationCenter: LinkDto? = null
        var rmiConfig: LinkDto? = null
        var recipeNotes: LinkDto? = null
        var mobilePurchases: LinkDto? = null
        var copilot: LinkDto? = null
        var campaignDistributionService: LinkDto? = null
        var customerDevices: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The options table has 28 names, so the result is 0 to 27 or -1 for no match. No
            // other value needs a branch.
            when (reader.selectName(options)) {
                // The decoded value may itself be null, since the adapter is typed LinkDto?.
                0 -> self = nullableLinkDtoAdapter.fromJson(reader)
                1 -> search = nullableLinkDtoAdapter.fromJson(reader)
                2 -> recipeDetails = nullableLinkDtoAdapter.fromJson(reader)
                3 -> organize = nullableLinkDtoAdapter.fromJson(reader)
                4 -> planning = nullableLinkDtoAdapter.fromJson(reader)
                5 -> foundation = nullableLinkDtoAdapter.fromJson(reader)
                6 -> foundationTutorials = nullableLinkDtoAdapter.fromJson(reader)
                7 -> profile = nullableLinkDtoAdapter.fromJson(reader)
                8 -> ownership = nullableLinkDtoAdapter.fromJson(reader)
                9 -> commerce = nullableLinkDtoAdapter.fromJson(reader)
                10 -> communityIntegration = nullableLinkDtoAdapter.fromJson(reader)
                11 -> auth = nullableLinkDtoAdapter.fromJson(reader)
                12 -> pantry = nullableLinkDtoAdapter.fromJson(reader)
                13 -> northfork = nullableLinkDtoAdapter.fromJson(reader)
                14 -> collections = nullableLinkDtoAdapter.fromJson(reader)
                15 -> recipeRating = nullableLinkDtoAdapter.fromJson(reader)
                16 -> recommender = nullableLinkDtoAdapter.fromJson(reader)
                17 -> communityProfile = nullableLinkDtoAdapter.fromJson(reader)
                18 -> mobileConfig = nullableLinkDtoAdapter.fromJson(reader)
                19 -> customerRecipes = nullableLinkDtoAdapter.fromJson(reader)
                20 -> evromexServed = nullableLinkDtoAdapter.fromJson(reader)
                21 -> notificationCenter = nullableLinkDtoAdapter.fromJson(reader)
                22 -> rmiConfig = nullableLinkDtoAdapter.fromJson(reader)
                23 -> recipeNotes = nullableLinkDtoAdapter.fromJson(reader)
                24 -> mobilePurchases = nullableLinkDtoAdapter.fromJson(reader)
                25 -> copilot = nullableLinkDtoAdapter.fromJson(reader)
                26 -> campaignDistributionService = nullableLinkDtoAdapter.fromJson(reader)
                27 -> customerDevices = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its value must both be skipped so the reader lands on
                    // the next key. For {"self":{…},"extra":5}, "extra" and 5 are consumed and
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace and must come after the loop has drained every key.
        reader.endObject()
        // Every constructor argument is passed explicitly, so no property relies on a default
        // value.
        return RootHomeLinksDto(
                self = self,
                search = search,
                recipeDetails = recipeDetails,
                organize = organize,
                planning = planning,
                foundation = foundation,
                foundationTutorials = foundationTutorials,
                profile = profile,
                ownership = ownership,
                commerce = commerce,
                communityIntegration = communityIntegration,
                auth = auth,
                pantry = pantry,
                northfork = northfork,
                collections = collections,
                recipeRating = recipeRating,
                recommender = recommender,
                communityProfile = communityProfile,
                mobileConfig = mobileConfig,
                customerRecipes = customerRecipes,
                evromexServed = evromexServed,
                notificationCenter = notificationCenter,
                rmiConfig = rmiConfig,
                recipeNotes = recipeNotes,
                mobilePurchases = mobilePurchases,
                copilot = copilot,
                campaignDistributionService = campaignDistributionService,
                customerDevices = customerDevices
                )
    }

    /**
     * A null DTO is rejected rather than written. Callers that need to write null must wrap this
     * adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: RootHomeLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 28 keys are written whether or not their link is null. How a null link appears is up
        // to the link adapter and the writer's settings.
        writer.beginObject()
        // Each name here must equal its string in options so the output reads back into the same
        // property.
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value_.self)
        writer.name("tmde2:search")
        nullableLinkDtoAdapter.toJson(writer, value_.search)
        writer.name("tmde2:recipe-details")
        nullableLinkDtoAdapter.toJson(writer, value_.recipeDetails)
        writer.name("tmde2:organize")
        nullableLinkDtoAdapter.toJson(writer, value_.organize)
        writer.name("tmde2:planning")
        nullableLinkDtoAdapter.toJson(writer, value_.planning)
        writer.name("tmde2:foundation")
        nullableLinkDtoAdapter.toJson(writer, value_.foundation)
        writer.name("tmde2:foundation-tutorials")
        nullableLinkDtoAdapter.toJson(writer, value_.foundationTutorials)
        writer.name("tmde2:profile")
        nullableLinkDtoAdapter.toJson(writer, value_.profile)
        writer.name("tmde2:ownership")
        nullableLinkDtoAdapter.toJson(writer, value_.ownership)
        writer.name("tmde2:commerce")
        nullableLinkDtoAdapter.toJson(writer, value_.commerce)
        writer.name("tmde2:community-integration")
        nullableLinkDtoAdapter.toJson(writer, value_.communityIntegration)
        writer.name("tmde2:auth")
        nullableLinkDtoAdapter.toJson(writer, value_.auth)
        writer.name("tmde2:pantry")
        nullableLinkDtoAdapter.toJson(writer, value_.pantry)
        writer.name("tmde2:north-fork")
        nullableLinkDtoAdapter.toJson(writer, value_.northfork)
        writer.name("tmde2:collections")
        nullableLinkDtoAdapter.toJson(writer, value_.collections)
        // recipeRating goes under "tmde2:rating", position 15 in options.
        writer.name("tmde2:rating")
        nullableLinkDtoAdapter.toJson(writer, value_.recipeRating)
        writer.name("tmde2:recommender")
        nullableLinkDtoAdapter.toJson(writer, value_.recommender)
        writer.name("tmde2:community-profile")
        nullableLinkDtoAdapter.toJson(writer, value_.communityProfile)
        writer.name("tmde2:mobile-config")
        nullableLinkDtoAdapter.toJson(writer, value_.mobileConfig)
        writer.name("tmde2:customer-recipes")
        nullableLinkDtoAdapter.toJson(writer, value_.customerRecipes)
        writer.name("tmde2:evromex-served")
        nullableLinkDtoAdapter.toJson(writer, value_.evromexServed)
        // notificationCenter goes under "tmde2:mobile-notification", position 21 in options.
        writer.name("tmde2:mobile-notification")
        nullableLinkDtoAdapter.toJson(writer, value_.notificationCenter)
        writer.name("tmde2:rmi-config")
        nullableLinkDtoAdapter.toJson(writer, value_.rmiConfig)
        writer.name("tmde2:recipe-notes")
        nullableLinkDtoAdapter.toJson(writer, value_.recipeNotes)
        writer.name("tmde2:mobile-purchases")
        nullableLinkDtoAdapter.toJson(writer, value_.mobilePurchases)
        writer.name("tmde2:copilot")
        nullableLinkDtoAdapter.toJson(writer, value_.copilot)
        writer.name("tmde2:campaign-distribution-service")
        nullableLinkDtoAdapter.toJson(writer, value_.campaignDistributionService)
        writer.name("tmde2:customer-devices")
        nullableLinkDtoAdapter.toJson(writer, value_.customerDevices)
        // endObject closes the object opened above, after the last key.
        writer.endObject()
    }
}
