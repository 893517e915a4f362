/*
 * Turns a phase approach into tactic cards and turns a rich-text JSON tree into a list of text
 * blocks. Each tactic becomes one card, and its config items become the entries of at most one
 * inset: weekday chips, a formatted time window or a calorie range. Items that cannot be formatted
 * are dropped, and an inset left with no entries is omitted. For the JSON tree, each top-level
 * content node becomes either a heading, when it is a paragraph made only of bold text, or its own
 * single-node rich-text document.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

import com.garrorio.mobile.plugin.mg.mygoals.common.time.LocalizedTimeFormatter
import com.garrorio.mobile.plugin.mg.mygoals.common.time.LocalizedWeekdayFormatter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseTactic
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewTacticConfigData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewTacticConfigType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlockBlockUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlockUiState

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

private const val PARAGRAPH = "paragraph"
private const val TEXT = "text"
private const val BOLD = "bold"

/**
 * Title and text fall back to empty strings, and insets holds zero or one element because the
 * inset builder returns null when there is nothing to show.
 */
private fun OverviewPhaseTactic.toOverviewApproachCardUiState(): OverviewApproachTacticCardUiState {
    return OverviewApproachTacticCardUiState(
        title = title.orEmpty(),
        icon = iconId,
        text = description.orEmpty(),
        insets = listOfNotNull(toOverviewApproachInsetUiState())
    )
}

private fun OverviewPhaseTactic.toOverviewApproachInsetUiState(): OverviewApproachInsetUiState? {
    // A tactic without config gets no inset.
    val currentConfig = config ?: return null

    // The inset title comes from the config and falls back to the tactic's title, then to empty.
    val insetTitle = currentConfig.title ?: title.orEmpty()
    val entries = currentConfig.data.mapNotNull { it.toOverviewApproachInsetEntryUiState() }
    // If every config item fails to produce an entry, the inset is omitted instead of being shown
    // empty.
    if (entries.isEmpty()) return null

    // Any weekday or time-window item makes the inset editable (a single entry), even if
    // calorie-range items sit beside it.
    val isEditable = currentConfig.data.any { it.type == OverviewTacticConfigType.WEEKDAY_SELECTION || it.type == OverviewTacticConfigType.TIME_WINDOW }

    return OverviewApproachInsetUiState(
        id = id,
        title = insetTitle,
        isEditable = isEditable,
        type = currentConfig.data.toInsetType(),
        entries = entries
    )
}

/**
 * The type is chosen by priority, not by item order, and all config items count, including ones
 * that produced no entry: weekday wins over time window, which wins over calorie range. For
 * example, a time-window item beside a calorie-range item gives TIME_WINDOW.
 */
private fun List<OverviewTacticConfigData>.toInsetType() = when {
    any { it.type == OverviewTacticConfigType.WEEKDAY_SELECTION } -> InsetType.WEEKDAY_SELECTION
    any { it.type == OverviewTacticConfigType.TIME_WINDOW } -> InsetType.TIME_WINDOW
    any { it.type == OverviewTacticConfigType.CALORIE_RANGE } -> InsetType.CALORIE_RANGE
    else -> null
}

private fun OverviewTacticConfigData.toOverviewApproachInsetEntryUiState(): OverviewApproachInsetEntryUiState? {
    return when (type) {
        OverviewTacticConfigType.WEEKDAY_SELECTION -> {
            // Weekdays the formatter cannot label are skipped, and an item with no labelled
            // weekday yields no entry.
            val chips = weekdays
                .mapNotNull { with(LocalizedWeekdayFormatter) { it.toShortWeekdayLabel() } }
            if (chips.isEmpty()) {
                null
            } else {
                OverviewApproachInsetEntryUiState.Chips(chips)
            }
        }

        OverviewTacticConfigType.TIME_WINDOW -> {
            // Each bound must be present, parse as a local time and format; if either side fails,
            // the whole entry is dropped.
            val start = fromTime?.let {
                with(LocalizedTimeFormatter) { it.toLocalTimeOrNull()?.toLocalizedUiTime() }
            }

            val end = toTime?.let {
                with(LocalizedTimeFormatter) { it.toLocalTimeOrNull()?.toLocalizedUiTime() }
            }

            if (start != null && end != null) {
                OverviewApproachInsetEntryUiState.Text(
                    value = "$start - $end"
                )
            } else {
                null
            }
        }

        OverviewTacticConfigType.CALORIE_RANGE -> {
            // The bounds are joined without spaces, so 1200 and 1800 give "1200-1800 kcal"; a
            // missing bound drops the entry.
            if (minCalories != null && maxCalories != null) {
                OverviewApproachInsetEntryUiState.Text(
                    value = "$minCalories-$maxCalories kcal"
                )
            } else {
                null
            }
        }

        else -> null
    }
}

/**
 * Each tactic gives exactly one card, kept in the tactics' order, even when it has no inset.
 */
fun OverviewPhaseApproach.toOverviewApproachTacticsUiState(): OverviewApproachTacticsUiState {
    return OverviewApproachTacticsUiState(
        approachId = id,
        cards = tactics.map(OverviewPhaseTactic::toOverviewApproachCardUiState)
    )
}

/**
 * Only the root's direct content nodes become blocks. The result is null, not an empty state, when
 * none of them are objects or when "content" is missing.
 */
fun JsonObject.toOptionalTextBlockUiState(): OverviewOptionalTextBlockUiState? {
    val blocks = contentNodes().mapNotNull(JsonObject::toOptionalTextBlockBlockUiState)
    return blocks.takeIf { it.isNotEmpty() }?.let(::OverviewOptionalTextBlockUiState)
}

private fun JsonObject.toOptionalTextBlockBlockUiState(): OverviewOptionalTextBlockBlockUiState? {
    // Any node that fails the heading test is kept whole as rich text, including a paragraph with
    // a single plain or blank child.
    return if (isOverviewHeadingParagraph()) {
        OverviewOptionalTextBlockBlockUiState.Heading(text = headingText())
    } else {
        OverviewOptionalTextBlockBlockUiState.RichText(document = toDocument())
    }
}

private fun JsonObject.headingText(): String {
    // Child values are joined with no separator, so any spacing must already be inside the text
    // values.
    return contentNodes().joinToString(separator = "") { child ->
        child.textValue()
    }
}

// A heading is a paragraph whose children are all non-blank bold text nodes
private fun JsonObject.isOverviewHeadingParagraph(): Boolean {
    if (nodeType() != PARAGRAPH) return false

    val children = contentNodes()
    // The isNotEmpty check is needed because all() is true on an empty list, which would turn an
    // empty paragraph into a heading.
    return children.isNotEmpty() &&
            children.all { child ->
                child.nodeType() == TEXT &&
                        child.textValue().isNotBlank() &&
                        child.hasBoldMark()
            }
}

private fun JsonObject.contentNodes(): List<JsonObject> {
    // Non-object elements are skipped, and a missing "content" key gives an empty list.
    return get("content")
        ?.jsonArray
        ?.mapNotNull { it as? JsonObject }
        .orEmpty()
}

private fun JsonObject.hasBoldMark(): Boolean {
    // A node without "marks" counts as not bold.
    return get("marks")
        ?.jsonArray
        ?.mapNotNull { it as? JsonObject }
        ?.any { it["type"]?.jsonPrimitive?.content == BOLD }
        ?: false
}

private fun JsonObject.nodeType(): String {
    // A node without a "nodeType" key matches none of the type constants, so it can never be a
    // heading paragraph or a text child.
    return get("nodeType")?.jsonPrimitive?.content.orEmpty()
}

private fun JsonObject.textValue(): String {
    return get("value")?.jsonPrimitive?.content.orEmpty()
}

// Wraps this node as the only content of a rich text document
private fun JsonObject.toDocument(): JsonObject {
    // The wrapper has the shape of a root document node: a type, a one-element content array and
    // an empty data object.
    return buildJsonObject {
        put("nodeType", "document")
        putJsonArray("content") {
            add(this@toDocument)
        }
        putJsonObject("data") {}
    }
}
