/*
 * Renders a scrolling list of program cards, each showing an image, an optional badge, and the
 * program's title and summary. ProgramsOverviewContent passes every Program to ProgramCard, which
 * stacks ProgramCardImageAndBadge above ProgramCardDescription. The isLoading flag and the
 * caller's modifier go unchanged through every level. While isLoading is true, the image and both
 * texts get the skeleton modifier and no badge is drawn. The two private helpers at the end
 * compare status strings without regard to letter case, and they decide whether a status badge
 * appears and what it says.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil3.compose.SubcomposeAsyncImage

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ProgramBadge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.ProgramStatus

import a_plugin.AppTheme
import a_plugin.ShadowLevel
import a_plugin.appColors
import a_plugin.appTypography
import a_plugin.fsbShadow

/**
 * Draws one item per program, in list order. An empty list renders nothing but the content
 * padding.
 */
@Composable
internal fun ProgramsOverviewContent(
    modifier: Modifier = Modifier,
    programs: List<Program>,
    onItemClick: ((Program) -> Unit)? = null,
    isLoading: Boolean = false
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(dimensionResource(R.dimen.spacing_2s)),
        userScrollEnabled = true
    ) {
        // Each item's column applies the caller's modifier again before fillMaxWidth, so anything
        // the caller sets lands on the list and on every item. The trailing spacer makes the gap
        // between cards equal to the list's content padding.
        items(programs) { program ->
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProgramCard(modifier, program, onItemClick, isLoading)
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_2s)))
            }
        }
    }
}

/**
 * Builds the shape once so the shadow, the clip and the Card share the same rounded corners.
 * fsbShadow comes before clip in the chain, so the clip only affects the modifiers after it.
 */
@Composable
internal fun ProgramCard(
    modifier: Modifier = Modifier,
    program: Program,
    onItemClick: ((Program) -> Unit)? = null,
    isLoading: Boolean = false
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r))

    val cardModifier = modifier
        .fillMaxWidth()
        .fsbShadow(shape, ShadowLevel.DROP_SHADOW_2)
        .clip(shape)

    // Cards of programs that are not available yet are not clickable
    val clickModifier =
        if (!program.isComingSoon && onItemClick != null) {
            Modifier.clickable { onItemClick(program) }
        } else {
            Modifier
        }

    // The click modifier is chained after the clip, so its touch feedback stays inside the rounded
    // shape. isLoading does not disable clicking, so a skeleton card with a handler still responds
    // to taps.
    Card(
        modifier = cardModifier
            .then(clickModifier)
            .testTag("program_card_tag"),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = appColors().surface.primary)
    ) {
        // Card lays out its content as a column, so the image and badge area sits above the
        // description.
        ProgramCardImageAndBadge(modifier, program, isLoading)
        ProgramCardDescription(modifier, program, isLoading)
    }
}

/**
 * Centres the title and summary in a padded column. The skeleton modifier is applied to each text
 * separately, so while loading each placeholder follows that text's own layout.
 */
@Composable
internal fun ProgramCardDescription(
    modifier: Modifier = Modifier,
    program: Program,
    isLoading: Boolean = false
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_2s)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = program.title,
            modifier = modifier
                .skeleton(isLoading)
                .testTag("program_card_title_tag"),
            color = appColors().text.primary,
            style = appTypography().title
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1s)))

        Text(
            text = program.summary,
            modifier = modifier
                .skeleton(isLoading)
                .testTag("program_card_text_tag"),
            color = appColors().text.primary,
            style = appTypography().body
        )
    }
}

/**
 * The Box overlays the badge on the image, aligned to the top centre. The image scales with
 * FillWidth, so its height follows its aspect ratio. If the image fails to load, the error slot
 * draws the fixed-height fallback box instead.
 */
@Composable
internal fun ProgramCardImageAndBadge(
    modifier: Modifier = Modifier,
    program: Program,
    isLoading: Boolean = false
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        SubcomposeAsyncImage(
            model = program.overviewImage?.url,
            contentDescription = program.overviewImage?.altText,
            modifier = modifier
                .fillMaxWidth()
                .skeleton(isLoading),
            success = {
                Image(
                    painter = painter,
                    contentDescription = program.overviewImage?.altText,
                    modifier = modifier.testTag("program_card_image_tag"),
                    contentScale = ContentScale.FillWidth
                )
            },
            error = {
                ProgramsOverviewFallbackImage()
            }
        )

        // A coming-soon program always gets the lock badge with fixed text, even if its status
        // would otherwise produce a badge. A status badge appears only when the status is not
        // "inactive" in any letter case. For example, "Inactive" shows no badge, while "completed"
        // shows "Completed".
        if (!isLoading && program.isComingSoon) {
            val badgeColor = appColors().surface.primary
            ProgramBadge(
                modifier
                    .align(Alignment.TopCenter)
                    .padding(dimensionResource(R.dimen.spacing_2s))
                    .testTag("program_card_badge_tag"),
                "Coming soon",
                R.drawable.ic_lock_closed,
                badgeColor
            )
        } else if (!isLoading && !program.programStatus.isInactiveStatus()) {
            val badgeText = toProgramStatusDisplayText(program.programStatus)
            val badgeIcon = program.contentStatus.getIcon()
            // color() may return null; the muted surface colour is then used, so the badge always
            // has a background.
            val badgeColor = program.contentStatus.color() ?: appColors().surface.muted
            ProgramBadge(
                modifier
                    .align(Alignment.TopCenter)
                    .padding(dimensionResource(R.dimen.spacing_2s))
                    .testTag("program_card_badge_tag"),
                badgeText,
                badgeIcon,
                badgeColor
            )
        }
    }
}

/**
 * Fills the available width at a fixed 127 dp height, and the inner box paints that whole area in
 * the muted surface colour.
 */
@Composable
internal fun ProgramsOverviewFallbackImage(modifier: Modifier = Modifier) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(127.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors().surface.muted)
        )
    }
}

/**
 * Covers three badge cases: an inactive status with no badge, a coming-soon program with the lock
 * badge, and an active status with the localized label.
 */
@FontScalePreviews
@Composable
private fun ProgramsOverviewContentPreview() {
    val programs = listOf(
        Program(
            "1",
            "Fit with Kitchenmate",
            "Boost your fitness with balanced meals and smart nutrition strategies.",
            null,
            ProgramStatus.COMPLETED,
            "Inactive",
            null,
            null
        ),
        Program(
            "2",
            "Sustainability",
            "Eat in harmony with the planet using eco-friendly ingredients.",
            null,
            ProgramStatus.NOT_STARTED,
            "comingSoon",
            null,
            null,
            isComingSoon = true
        ),
        Program(
            "3",
            "Clean Eating",
            "Focus on whole, minimally processed foods for better health.",
            null,
            ProgramStatus.STARTED,
            "Active",
            null,
            null
        )
    )
    AppTheme {
        ProgramsOverviewContent(programs = programs)
    }
}

@Composable
private fun ProgramsOverviewFallbackImagePreview() {
    AppTheme {
        ProgramsOverviewFallbackImage()
    }
}

/**
 * A single program with blank texts and isLoading set shows only skeleton placeholders and no
 * badge.
 */
@Composable
private fun ProgramsOverviewSkeletonPreview() {
    AppTheme {
        ProgramsOverviewContent(
            programs = listOf(
                Program("1", "", "", null, ProgramStatus.NOT_STARTED, "", null, null)
            ),
            isLoading = true
        )
    }
}

/**
 * Returns true for "inactive" in any letter case, for example "Inactive" or "INACTIVE".
 */
private fun String.isInactiveStatus(): Boolean {
    return equals("inactive", ignoreCase = true)
}

/**
 * "active" in any letter case maps to the localized string resource. Any other value is shown
 * as-is with only its first character uppercased, so "completed" becomes "Completed" and
 * "notStarted" becomes "NotStarted".
 */
@Composable
private fun toProgramStatusDisplayText(programStatus: String): String {
    return if (programStatus.equals("active", ignoreCase = true)) {
        stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_programs_status_active)
    } else {
        programStatus.replaceFirstChar { it.uppercase() }
    }
}
