/*
 * Renders an ordered list of heading and rich-text blocks as a vertical column, or a four-line
 * skeleton placeholder while loading. Each heading after the first block gets a thin divider above
 * it, and every other later block gets a fixed gap, so the first block has neither. The preview
 * composables feed it a sample state whose rich-text blocks are JSON documents built as nested
 * nodeType/content/data nodes, passed as-is to the RichText component.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonTextLines
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichText
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * isLoading wins over the state: when true, the blocks in uiState are ignored and only the
 * skeleton is drawn, though a uiState must still be supplied.
 */
@Composable
fun OverviewOptionalTextBlock(
    uiState: OverviewOptionalTextBlockUiState,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    when {
        isLoading -> OverviewOptionalTextBlockSkeleton(modifier = modifier)
        else -> {
            // Keyed on the list, so the remembered value is replaced whenever an unequal list
            // arrives; the result is always the same list as uiState.blocks.
            val blocks = remember(uiState.blocks) { uiState.blocks }
            Column(
                modifier = modifier,
            ) {
                // Separators only go between blocks, so an empty list draws an empty Column and a
                // single block draws no divider or spacer.
                blocks.forEachIndexed { index, block ->
                    val isHeading = block is OverviewOptionalTextBlockBlockUiState.Heading

                    // Example: [Heading, RichText, Heading, RichText] draws heading, spacer, rich
                    // text, divider, heading, spacer, rich text.
                    if (index > 0) {
                        if (isHeading) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(vertical = dimensionResource(R.dimen.spacing_2s)),
                                thickness = 0.33.dp,
                                color = appColors().surface.divider,
                            )
                        } else {
                            // A non-heading block gets a spacing_1_5s gap, while a heading gets a
                            // 0.33 dp divider padded by spacing_2s above and below.
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
                        }
                    }

                    // The when covers every subtype of the sealed interface, so adding a new block
                    // kind needs a branch here.
                    when (block) {
                        is OverviewOptionalTextBlockBlockUiState.Heading -> {
                            Text(
                                text = block.text,
                                style = appTypography().headline,
                                color = appColors().content.primary,
                            )
                        }

                        is OverviewOptionalTextBlockBlockUiState.RichText -> {
                            RichText(
                                document = block.document,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun OverviewOptionalTextBlockSkeleton(
    modifier: Modifier = Modifier,
) {
    // Four placeholder lines at these fractions of the width, each 14 dp tall.
    SkeletonTextLines(
        lineWidths = listOf(0.78f, 0.70f, 0.74f, 0.64f),
        modifier = modifier,
        lineHeight = 14.dp,
        spacingBetweenLines = dimensionResource(R.dimen.spacing_0_75s),
    )
}

@Preview
@Composable
private fun OverviewOptionalTextBlockPreview() {
    AppTheme {
        OverviewOptionalTextBlock(
            uiState = getPreviewOverviewOptionalTextBlockUiState(),
        )
    }
}

@Preview
@Composable
private fun OverviewOptionalTextBlockLoadingPreview() {
    AppTheme {
        OverviewOptionalTextBlock(
            uiState = getPreviewOverviewOptionalTextBlockUiState(),
            isLoading = true,
        )
    }
}

/**
 * Alternates headings with two-item bullet lists, so the preview shows both the divider before a
 * later heading and the spacer before a list.
 */
fun getPreviewOverviewOptionalTextBlockUiState(): OverviewOptionalTextBlockUiState =
    OverviewOptionalTextBlockUiState(
        blocks = listOf(
            OverviewOptionalTextBlockBlockUiState.Heading("What you'll do"),
            OverviewOptionalTextBlockBlockUiState.RichText(
                previewBulletListDocument(
                    "Pick gentle windows that fit your week.",
                    "Delay the first meal; eat protein-, fiber-, and healthy-fat-rich meals.",
                ),
            ),
            OverviewOptionalTextBlockBlockUiState.Heading("Why it works"),
            OverviewOptionalTextBlockBlockUiState.RichText(
                previewBulletListDocument(
                    "Light structure reduces grazing and decision fatigue.",
                    "Flexible timing fits real life, improving adherence.",
                ),
            ),
        ),
    )

// Builds a rich-text document holding a single unordered list with one item per entry.
private fun previewBulletListDocument(vararg items: String): JsonObject {
    return buildJsonObject {
        put("nodeType", "document")
        putJsonArray("content") {
            // A buildJsonObject inside putJsonArray only creates a value; the trailing .let(::add)
            // appends it to the enclosing array, and without it the node would be left out.
            buildJsonObject {
                put("nodeType", "unordered-list")
                putJsonArray("content") {
                    // One list-item per vararg entry; with no entries the list's content array
                    // stays empty.
                    items.forEach { item ->
                        buildJsonObject {
                            put("nodeType", "list-item")
                            putJsonArray("content") {
                                buildJsonObject {
                                    put("nodeType", "paragraph")
                                    putJsonArray("content") {
                                        buildJsonObject {
                                            put("nodeType", "text")
                                            put("value", item)
                                            // Empty marks and data objects are written on every
                                            // node, so each node carries the same set of keys.
                                            putJsonArray("marks") {
                                            }
                                            putJsonObject("data") {
                                            }
                                        }.let(::add)
                                    }
                                    putJsonObject("data") {
                                    }
                                }.let(::add)
                            }
                            putJsonObject("data") {
                            }
                        }.let(::add)
                    }
                }
                putJsonObject("data") {
                }
            }.let(::add)
        }
        putJsonObject("data") {
        }
    }
}
