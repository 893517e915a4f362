/*
 * Converts RemoteMonitoringInfoDto to and from a JSON object with twenty keys, looking up one
 * Moshi adapter per value type when the adapter is built and reusing it for every call. fromJson
 * walks the object, matches each key against the options table by index and keeps each value in a
 * local nullable variable. It then builds the DTO, failing if a required value never arrived. Six
 * keys are required: id, cookingActivityId, stateReceivedTimestamp, isTimeEstimated, state and
 * remainingDuration. The rest may be absent or null. toJson writes all twenty keys back in the
 * same order as the options table.
 */
package com.evromex.android.remotemonitoring.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.evromex.android.foundation.presentation.notificationcenter.viewmodel.model.CookingActivityIconUI
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Uses the Moshi instance only in its constructor, to resolve the delegate adapters held in the
 * fields below; nothing else is kept between calls.
 */
class RemoteMonitoringInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteMonitoringInfoDto>() {
    /**
     * The position of each key here is the index selectName returns, so the numbered branches in
     * fromJson must keep the same order; for example "state" is index 7, and inserting a key
     * before it would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "recipeType",
        "cookingActivityId", "deviceId", "endTimestamp", "stateReceivedTimestamp",
        "isTimeEstimated", "state", "primaryInfo", "secondaryInfo", "separator", "icon",
        "staleTimestamp", "dismissalTimestamp", "infoText", "messageTitle", "messageBody",
        "messageCriticality", "remainingDuration", "messageTint")

    /**
     * Int::class.java is the primitive int type, so this adapter reads a required number; the
     * third argument only labels the property in error messages.
     */
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val nullableRecipeTypeDtoAdapter:
            JsonAdapter<CookingActivityDto.RecipeTypeDto?> = moshi.adapter(CookingActivityDto.RecipeTypeDto::class.java,
            emptySet(), "recipeType")

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
        emptySet(), "cookingActivityId")

    /**
     * Shared by every optional string key (deviceId, primaryInfo, secondaryInfo, separator,
     * infoText, messageTitle, messageBody); the "deviceId" label only appears in errors.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(String::class.java,
        emptySet(), "deviceId")

    /**
     * javaObjectType gives the boxed java.lang.Long, so this adapter may yield null; endTimestamp,
     * staleTimestamp and dismissalTimestamp share it.
     */
    private val nullableLongAdapter: JsonAdapter<kotlin.Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "endTimestamp")

    /**
     * Primitive long adapter used for the two required numbers, stateReceivedTimestamp and
     * remainingDuration.
     */
    private val longAdapter: JsonAdapter<kotlin.Long> = moshi.adapter(Long::class.java,
        emptySet(), "stateReceivedTimestamp")

    private val booleanAdapter: JsonAdapter<kotlin.Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isTimeEstimated")

    private val cookingActivityStateDtoAdapter:
            JsonAdapter<CookingActivityDto.CookingActivityStateDto> =
        moshi.adapter(CookingActivityDto.CookingActivityStateDto::class.java, emptySet(), "state")

    private val nullableCookingActivityIconUIAdapter:
            JsonAdapter<CookingActivityIconUI?> = moshi.adapter(CookingActivityIconUI::class.java,
            emptySet(),  "icon")

    private val nullableMessageCriticalityDtoAdapter:
            JsonAdapter<CookingActivityDto.MessageCriticalityDto?> = moshi.adapter(CookingActivityDto.MessageCriticalityDto::class.java, emptySet(), "messageCriticality")

    private val nullableMessageTintDtoAdapter:
            JsonAdapter<CookingActivityDto.MessageTintDto?> =
        moshi.adapter(CookingActivityDto.MessageTintDto::class.java, emptySet(), "messageTint")

    /**
     * The capacity of 45 is exactly 21 characters for the prefix, 23 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RemoteMonitoringInfoDto").append(')')
    }

    /**
     * The input may list keys in any order, and a key that appears twice keeps its last value
     * because each hit overwrites the local. Required keys fail in two ways: an explicit JSON null
     * throws unexpectedNull inside the loop, while a key that never appears throws missingProperty
     * after the loop. Both errors name the key and the reader's path.
     */
    override fun fromJson(reader: JsonReader): RemoteMonitoringInfoDto {
        // Null here means "not seen yet"; for optional fields a missing key and an explicit JSON
        // null both end as null and are not told apart.
        var id: kotlin.Int? = null
        var recipeType: CookingActivityDto.RecipeTypeDto? = null
        var cookingActivityId: kotlin.String? = null
        var deviceId: kotlin.String? = null
        var endTimestamp: kotlin.Long? = null
        var stateReceivedTimestamp: kotlin.Long? = null
        var isTimeEstimated: kotlin.Boolean? = null
        var state: CookingActivityDto.CookingActivityStateDto? = null
        var primaryInfo: kotlin.String? = null
        var secondaryInfo: kotlin.String? = null
        var separator: kotlin.String? = null
        var icon: CookingActivityIconUI? = null
        var staleTimestamp: kotlin.Long? = null
        var dismissalTimestamp: kotlin.Long? = null
        var infoText: kotlin.String? = null
        var messageTitle: kotlin.String? = null
        var messageBody: kotlin.String? = null
        var messageCriticality: CookingActivityDto.MessageCriticalityDto? = null
        var remainingDuration: kotlin.Long? = null
        var messageTint: CookingActivityDto.MessageTintDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching options index or -1. On -1 the name and its whole
            // value, including any nested object or array, are skipped, so extra server keys are
            // ignored instead of failing.
            when (reader.selectName(options)) {
                // id
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                // recipeType
                1 -> recipeType = nullableRecipeTypeDtoAdapter.fromJson(reader)
                // cookingActivityId
                2 -> cookingActivityId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cookingActivityId", "cookingActivityId", reader)
                // deviceId
                3 -> deviceId = nullableStringAdapter.fromJson(reader)
                // endTimestamp
                4 -> endTimestamp = nullableLongAdapter.fromJson(reader)
                // stateReceivedTimestamp
                5 -> stateReceivedTimestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stateReceivedTimestamp", "stateReceivedTimestamp",
                        reader)
                // isTimeEstimated
                6 -> isTimeEstimated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTimeEstimated",
                    "isTimeEstimated", reader)
                // state
                7 -> state = cookingActivityStateDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                // primaryInfo
                8 -> primaryInfo = nullableStringAdapter.fromJson(reader)
                // secondaryInfo
                9 -> secondaryInfo = nullableStringAdapter.fromJson(reader)
                // separator
                10 -> separator = nullableStringAdapter.fromJson(reader)
                // icon
                11 -> icon = nullableCookingActivityIconUIAdapter.fromJson(reader)
                // staleTimestamp
                12 -> staleTimestamp = nullableLongAdapter.fromJson(reader)
                // dismissalTimestamp
                13 -> dismissalTimestamp = nullableLongAdapter.fromJson(reader)
                // infoText
                14 -> infoText = nullableStringAdapter.fromJson(reader)
                // messageTitle
                15 -> messageTitle = nullableStringAdapter.fromJson(reader)
                // messageBody
                16 -> messageBody = nullableStringAdapter.fromJson(reader)
                // messageCriticality
                17 -> messageCriticality = nullableMessageCriticalityDtoAdapter.fromJson(reader)
                // remainingDuration
                18 -> remainingDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingDuration", "remainingDuration", reader)
                // messageTint
                19 -> messageTint = nullableMessageTintDtoAdapter.fromJson(reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        // Consumes the closing brace before the DTO is built, leaving the reader just past this
        // object for the caller.
        reader.endObject()
        // Kotlin evaluates these arguments in written order, so the first missing required key in
        // this order is the one reported; for {"id":1} the error names cookingActivityId.
        return RemoteMonitoringInfoDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            recipeType = recipeType,
            cookingActivityId = cookingActivityId
                ?: throw Util.missingProperty("cookingActivityId", "cookingActivityId", reader),
            deviceId = deviceId,
            endTimestamp = endTimestamp,
            stateReceivedTimestamp = stateReceivedTimestamp ?: throw Util.missingProperty("stateReceivedTimestamp", "stateReceivedTimestamp", reader),
            isTimeEstimated = isTimeEstimated ?: throw Util.missingProperty("isTimeEstimated",
                "isTimeEstimated", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            primaryInfo = primaryInfo,
            secondaryInfo = secondaryInfo,
            separator = separator,
            icon = icon,
            staleTimestamp = staleTimestamp,
            dismissalTimestamp = dismissalTimestamp,
            infoText = infoText,
            messageTitle = messageTitle,
            messageBody = messageBody,
            messageCriticality = messageCriticality,
            remainingDuration = remainingDuration
                ?: throw Util.missingProperty("remainingDuration", "remainingDuration", reader),
            messageTint = messageTint
            )
    }

    /**
     * Writes every one of the twenty names in fixed order, sending nullable properties through the
     * nullable adapters and required ones through the non-null adapters.
     */
    override fun toJson(writer: JsonWriter, value: RemoteMonitoringInfoDto?) {
        // A null DTO is refused rather than written as JSON null; a caller that needs null output
        // must use the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("recipeType")
        nullableRecipeTypeDtoAdapter.toJson(writer, value.recipeType)

        writer.name("cookingActivityId")
        stringAdapter.toJson(writer, value.cookingActivityId)

        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)

        writer.name("endTimestamp")
        nullableLongAdapter.toJson(writer, value.endTimestamp)

        writer.name("stateReceivedTimestamp")
        longAdapter.toJson(writer, value.stateReceivedTimestamp)

        writer.name("isTimeEstimated")
        booleanAdapter.toJson(writer, value.isTimeEstimated)

        writer.name("state")
        cookingActivityStateDtoAdapter.toJson(writer, value.state)

        writer.name("primaryInfo")
        nullableStringAdapter.toJson(writer, value.primaryInfo)

        writer.name("secondaryInfo")
        nullableStringAdapter.toJson(writer, value.secondaryInfo)

        writer.name("separator")
        nullableStringAdapter.toJson(writer, value.separator)

        writer.name("icon")
        nullableCookingActivityIconUIAdapter.toJson(writer, value.icon)

        writer.name("staleTimestamp")
        nullableLongAdapter.toJson(writer, value.staleTimestamp)

        writer.name("dismissalTimestamp")
        nullableLongAdapter.toJson(writer, value.dismissalTimestamp)

        writer.name("infoText")
        nullableStringAdapter.toJson(writer, value.infoText)

        writer.name("messageTitle")
        nullableStringAdapter.toJson(writer, value.messageTitle)

        writer.name("messageBody")
        nullableStringAdapter.toJson(writer, value.messageBody)

        writer.name("messageCriticality")
        nullableMessageCriticalityDtoAdapter.toJson(writer, value.messageCriticality)

        // remainingDuration goes through the non-null longAdapter, matching fromJson, which treats
        // it as required.
        writer.name("remainingDuration")
        longAdapter.toJson(writer, value.remainingDuration)

        writer.name("messageTint")
        nullableMessageTintDtoAdapter.toJson(writer, value.messageTint)

        // Closes the object opened by beginObject; every name written above has been followed by
        // exactly one value, which the writer needs before closing.
        writer.endObject()
    }
}
