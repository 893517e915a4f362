/*
 * Converts JSON objects to CookingActivityDto and back, using one Moshi adapter per field type.
 * fromJson matches each key against a fixed name table and delegates its value to the matching
 * adapter. It keeps the values in local variables and only builds the DTO after the closing brace,
 * when it checks that required fields are present. toJson writes the fields in the same order as
 * that table. The adapter fields are built once in the constructor and shared by both directions.
 */
package com.evromex.android.remotemonitoring.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Date

public class CookingActivityDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CookingActivityDto>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must stay
     * in step with the when branches in fromJson. For example, "state" is entry 7, which is why
     * branch 7 assigns state. Inserting a name in the middle would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "recipeType",
            "cookingActivityId", "deviceId", "completedTimestamp", "stateReceivedTimestamp",
            "isTimeEstimated", "state", "primaryInfo", "secondaryInfo", "separator", "icon",
            "leadingInfoText", "trailingInfoText", "recipeId", "recipeImageUrl", "messageTitle",
            "messageBody", "messageCriticality", "remainingDuration", "messageTint")

    /**
     * Each adapter is resolved from the given Moshi instance when this adapter is constructed,
     * then reused for every read and write. The field name and label strings are only passed
     * through to ViewHelpers.createJsonAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = ViewHelpers.createJsonAdapter(moshi, Int::class.java,
            "id", "adapter(...)")

    private val nullableRecipeTypeDtoAdapter: JsonAdapter<CookingActivityDto.RecipeTypeDto?> =
            ViewHelpers.createJsonAdapter(moshi, CookingActivityDto.RecipeTypeDto::class.java,
            "recipeType", "adapter(...)")

    private val stringAdapter: JsonAdapter<String> = ViewHelpers.createJsonAdapter(moshi, String::class.java,
            "cookingActivityId", "adapter(...)")

    /**
     * A single nullable String adapter serves deviceId and all eleven optional text fields, while
     * stringAdapter is kept apart for the required cookingActivityId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = ViewHelpers.createJsonAdapter(moshi, String::class.java,
            "deviceId", "adapter(...)")

    private val nullableDateAdapter: JsonAdapter<Date?> = ViewHelpers.createJsonAdapter(moshi, Date::class.java,
            "completedTimestamp", "adapter(...)")

    /**
     * This has the same Date type as nullableDateAdapter, but it backs the required
     * stateReceivedTimestamp. Its null results are turned into errors by fromJson, not by the
     * adapter itself.
     */
    private val dateAdapter: JsonAdapter<Date> = ViewHelpers.createJsonAdapter(moshi, Date::class.java,
            "stateReceivedTimestamp", "adapter(...)")

    private val booleanAdapter: JsonAdapter<Boolean> = ViewHelpers.createJsonAdapter(moshi, Boolean::class.java,
            "isTimeEstimated", "adapter(...)")

    private val cookingActivityStateDtoAdapter: JsonAdapter<CookingActivityDto.CookingActivityStateDto>
            = ViewHelpers.createJsonAdapter(moshi, CookingActivityDto.CookingActivityStateDto::class.java,
            "state", "adapter(...)")

    private val nullableMessageCriticalityDtoAdapter:
            JsonAdapter<CookingActivityDto.MessageCriticalityDto?> =
            ViewHelpers.createJsonAdapter(moshi, CookingActivityDto.MessageCriticalityDto::class.java,
            "messageCriticality", "adapter(...)")

    /**
     * The boxed Long class is used rather than the primitive one, so remainingDuration can hold
     * null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = ViewHelpers.createJsonAdapter(moshi, Long::class.javaObjectType,
            "remainingDuration", "adapter(...)")

    private val nullableMessageTintDtoAdapter: JsonAdapter<CookingActivityDto.MessageTintDto?> =
            ViewHelpers.createJsonAdapter(moshi, CookingActivityDto.MessageTintDto::class.java,
            "messageTint", "adapter(...)")

    /**
     * Reads one JSON object in a single pass. Each required field can fail in two ways: an
     * explicit JSON null throws unexpectedNull at the point it is read, and an absent key throws
     * missingProperty after the object ends. For optional fields, a null value and a missing key
     * both give null.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun fromJson(reader: JsonReader): CookingActivityDto {
         // A null local means the key has not been seen yet. If a key appears twice, the later
         // value overwrites the earlier one.
         var id: Int? = null
         var recipeType: CookingActivityDto.RecipeTypeDto? = null
         var cookingActivityId: String? = null
         var deviceId: String? = null
         var completedTimestamp: Date? = null
         var stateReceivedTimestamp: Date? = null
         var isTimeEstimated: Boolean? = null
         var state: CookingActivityDto.CookingActivityStateDto? = null
         var primaryInfo: String? = null
         var secondaryInfo: String? = null
         var separator: String? = null
         var icon: String? = null
         var leadingInfoText: String? = null
         var trailingInfoText: String? = null
         var recipeId: String? = null
         var recipeImageUrl: String? = null
         var messageTitle: String? = null
         var messageBody: String? = null
         var messageCriticality: CookingActivityDto.MessageCriticalityDto? = null
         var remainingDuration: Long? = null
         var messageTint: CookingActivityDto.MessageTintDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the prepared options and returns its index,
            // or -1 when no name matches.
            when (reader.selectName(options)) {
                // The check is on the adapter's result, so {"id": null} fails here rather than
                // falling through to the missing-property check in the constructor call.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // Optional fields take whatever the adapter returns, null included, with no check.
                1 -> recipeType = nullableRecipeTypeDtoAdapter.fromJson(reader)
                2 -> cookingActivityId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cookingActivityId", "cookingActivityId", reader)
                3 -> deviceId = nullableStringAdapter.fromJson(reader)
                4 -> completedTimestamp = nullableDateAdapter.fromJson(reader)
                5 -> stateReceivedTimestamp = dateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("stateReceivedTimestamp", "stateReceivedTimestamp", reader)
                6 -> isTimeEstimated = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isTimeEstimated", "isTimeEstimated", reader)
                7 -> state = cookingActivityStateDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("state", "state", reader)
                8 -> primaryInfo = nullableStringAdapter.fromJson(reader)
                9 -> secondaryInfo = nullableStringAdapter.fromJson(reader)
                10 -> separator = nullableStringAdapter.fromJson(reader)
                11 -> icon = nullableStringAdapter.fromJson(reader)
                12 -> leadingInfoText = nullableStringAdapter.fromJson(reader)
                13 -> trailingInfoText = nullableStringAdapter.fromJson(reader)
                14 -> recipeId = nullableStringAdapter.fromJson(reader)
                15 -> recipeImageUrl = nullableStringAdapter.fromJson(reader)
                16 -> messageTitle = nullableStringAdapter.fromJson(reader)
                17 -> messageBody = nullableStringAdapter.fromJson(reader)
                18 -> messageCriticality = nullableMessageCriticalityDtoAdapter.fromJson(reader)
                19 -> remainingDuration = nullableLongAdapter.fromJson(reader)
                20 -> messageTint = nullableMessageTintDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come first because a -1 result leaves the reader positioned
                    // on the key. Skipping both the key and its value, however deeply nested,
                    // keeps the loop aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required field is checked, so a missing-field error is
        // raised only after the whole object has been consumed.
        reader.endObject()
        // Each required field that was never assigned throws missingProperty here. For example, an
        // object with only "id" and "state" fails on cookingActivityId, the first missing required
        // argument in this list.
        return CookingActivityDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            recipeType = recipeType,
            cookingActivityId = cookingActivityId ?: throw
                    Util.missingProperty("cookingActivityId", "cookingActivityId", reader),
            deviceId = deviceId,
            completedTimestamp = completedTimestamp,
            stateReceivedTimestamp = stateReceivedTimestamp ?: throw
                    Util.missingProperty("stateReceivedTimestamp", "stateReceivedTimestamp",
                    reader),
            isTimeEstimated = isTimeEstimated ?: throw
                    Util.missingProperty("isTimeEstimated", "isTimeEstimated", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            primaryInfo = primaryInfo,
            secondaryInfo = secondaryInfo,
            separator = separator,
            icon = icon,
            leadingInfoText = leadingInfoText,
            trailingInfoText = trailingInfoText,
            recipeId = recipeId,
            recipeImageUrl = recipeImageUrl,
            messageTitle = messageTitle,
            messageBody = messageBody,
            messageCriticality = messageCriticality,
            remainingDuration = remainingDuration,
            messageTint = messageTint,
        )
    }

    /**
     * Writes every one of the 21 names in table order on every call, whether or not the field
     * holds null. How nulls come out depends on the nullable adapters and on the writer's
     * settings.
     */
    public override fun toJson(writer: JsonWriter, value_: CookingActivityDto?) {
        // A null DTO is rejected before beginObject, so nothing is written to the writer for it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("recipeType")
        nullableRecipeTypeDtoAdapter.toJson(writer, value_.recipeType)
        writer.name("cookingActivityId")
        stringAdapter.toJson(writer, value_.cookingActivityId)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("completedTimestamp")
        nullableDateAdapter.toJson(writer, value_.completedTimestamp)
        writer.name("stateReceivedTimestamp")
        // The non-null Date adapter is used here because stateReceivedTimestamp cannot be null on
        // the DTO.
        dateAdapter.toJson(writer, value_.stateReceivedTimestamp)
        writer.name("isTimeEstimated")
        booleanAdapter.toJson(writer, value_.isTimeEstimated)
        writer.name("state")
        cookingActivityStateDtoAdapter.toJson(writer, value_.state)
        writer.name("primaryInfo")
        nullableStringAdapter.toJson(writer, value_.primaryInfo)
        writer.name("secondaryInfo")
        nullableStringAdapter.toJson(writer, value_.secondaryInfo)
        writer.name("separator")
        nullableStringAdapter.toJson(writer, value_.separator)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("leadingInfoText")
        nullableStringAdapter.toJson(writer, value_.leadingInfoText)
        writer.name("trailingInfoText")
        nullableStringAdapter.toJson(writer, value_.trailingInfoText)
        writer.name("recipeId")
        nullableStringAdapter.toJson(writer, value_.recipeId)
        writer.name("recipeImageUrl")
        nullableStringAdapter.toJson(writer, value_.recipeImageUrl)
        writer.name("messageTitle")
        nullableStringAdapter.toJson(writer, value_.messageTitle)
        writer.name("messageBody")
        nullableStringAdapter.toJson(writer, value_.messageBody)
        writer.name("messageCriticality")
        nullableMessageCriticalityDtoAdapter.toJson(writer, value_.messageCriticality)
        writer.name("remainingDuration")
        nullableLongAdapter.toJson(writer, value_.remainingDuration)
        writer.name("messageTint")
        nullableMessageTintDtoAdapter.toJson(writer, value_.messageTint)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the DTO type, which is useful in logs and in Moshi error
     * messages. The value 40 only sets the builder's starting capacity.
     */
    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("CookingActivityDto").append(')') }
}
