/*
 * Renders one knowledge page as a horizontally centred column: an optional subtitle, the title, an
 * optional image, then a rich-text body built from a JSON document. The page arrives as the
 * general IndividualPage type and is cast to KnowledgePage before any field is read. Two previews
 * share one builder that wraps a sample page in KnowledgeContainer, one with a background image
 * and one without. previewKnowledgeDocument assembles the nested node JSON that is handed to
 * RichText as the body.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.AppTheme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.ProvidePreviewRichTextRenderer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgePage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewPageStatus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

@Composable
fun KnowledgePage(
    modifier: Modifier = Modifier,
    page: IndividualPage
) {
    // The cast throws ClassCastException for any other IndividualPage subtype, so callers must
    // only pass knowledge pages here.
    val knowledgePage = page as KnowledgePage
    // Read once so that the subtitle, title and body all share the same primary text colour.
    val textColor = AppTheme.colors.text.primary
    Column(
        modifier = modifier.knowledgeContainer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The subtitle and its small spacer are emitted together only when the subtitle is
        // non-null, so no stray gap is left when it is absent.
        knowledgePage.subtitle?.let {
            Text(
                text = it,
                style = AppTheme.typography.caption,
                color = textColor
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_1s)))
        }
        Text(
            text = knowledgePage.title,
            style = AppTheme.typography.title,
            color = textColor
        )
        // Unlike the subtitle gap, this larger gap after the title is always present, even when
        // neither an image nor a subtitle exists.
        Spacer(
            modifier = Modifier.Companion.height(
                dimensionResource(id = R.dimen.spacing_3s)
            )
        )
        // The image and its own trailing spacer appear only when an image is set, so the body
        // moves up directly under the title otherwise.
        knowledgePage.overviewImage?.let {
            KnowledgePageImage(it)
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_3s))
            )
        }
        // The body fills the full column width, while the title and subtitle stay centred at their
        // natural width.
        RichText(
            modifier = Modifier.fillMaxWidth(),
            document = knowledgePage.content,
            color = textColor
        )
    }
}

@FontScalePreviews
@Composable
private fun KnowledgePagePreview(
) {
    // A null image makes KnowledgeContainer show no background image in this variant.
    KnowledgePagePreviewContent(overviewImage = null)
}

@Composable
private fun KnowledgePagePreviewContent(
    overviewImage: OverviewImage?
) {
    // The page's own overviewImage stays null in both previews; the parameter reaches only
    // KnowledgeContainer through its image argument.
    val page = KnowledgePage(
        id = "KnowledgePage1",
        title = "Why protein matters at breakfast",
        subtitle = "Knowledge nugget",
        content = previewKnowledgeDocument(
            "A protein-rich start keeps you fuller for longer and steadies your energy.",
            "Aim for around 20–30g of protein in your first meal of the day."
        ),
        overviewImage = null,
        pageStatus = OverviewPageStatus.NOT_VISITED
    )
    AppTheme {
        ProvidePreviewRichTextRenderer {
            // With a one-page list, initialPage 0 is the only valid index; the content lambda
            // ignores its first argument and renders each page through KnowledgePage.
            KnowledgeContainer(
                pages = listOf(page),
                initialPage = 0,
                onClose = {},
                content = { _, individualPage -> KnowledgePage(page = individualPage) },
                image = overviewImage
            )
        }
    }
}

@FontScalePreviews
@Composable
private fun KnowledgePageWithBackgroundPreview(
) {
    KnowledgePagePreviewContent(
        overviewImage = OverviewImage(
            url = "https://images.com/",
            altText = "Background"
        )
    )
}

/**
 * Each string becomes one paragraph node holding a single text node, so two strings give a
 * document whose content array has two paragraphs.
 */
private fun previewKnowledgeDocument(vararg paragraphs: String): JsonObject =
    buildJsonObject {
        put("nodeType", "document")
        putJsonArray("content") {
            paragraphs.forEach { paragraph ->
                add(
                    buildJsonObject {
                        put("nodeType", "paragraph")
                        putJsonArray("content") {
                            add(
                                buildJsonObject {
                                    put("nodeType", "text")
                                    put("value", paragraph)
                                    // Every node gets an empty data object, and text nodes an
                                    // empty marks array, so each node carries the full field set.
                                    putJsonArray("marks") {}
                                    putJsonObject("data") {}
                                }
                            )
                        }
                        putJsonObject("data") {}
                    }
                )
            }
        }
        putJsonObject("data") {}
    }
