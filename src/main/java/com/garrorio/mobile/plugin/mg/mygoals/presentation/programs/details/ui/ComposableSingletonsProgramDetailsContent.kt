/*
 * Provides ready-made composable lambdas that the program details screen plugs into its slots:
 * image-loading fallbacks, an active-status badge, a placeholder image and a loading skeleton.
 * Three of them render the same ProgramsDetailsFallbackImage and differ only in receiver and
 * argument type, so each matches the slot signature it is handed to.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

import a_plugin.b10
import a_plugin.c10
import a_plugin.ite
import a_plugin.mdc
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ProgramBadge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.placeholder.placeholderPainter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.template.R

// Fallback shown in an async image state slot.
internal val programImageFallback: @Composable mdc.(c10) -> Unit = {
    ProgramsDetailsFallbackImage()
}

// Fallback shown in another async image state slot.
internal val programImageSecondaryFallback: @Composable mdc.(b10) -> Unit = {
    ProgramsDetailsFallbackImage()
}

// Badge for an active program; falls back to the theme color when the status has none.
internal val activeProgramBadge: @Composable (Program) -> Unit = { program ->
    ProgramBadge(
        Modifier.testTag("program_details_badge_tag"),
        stringResource(R.string.tmde_mobile_mygoals_programs_status_active),
        program.contentStatus.getIcon(),
        program.contentStatus.color(true) ?: Color(ite.B(currentComposer).a.i.toULong()),
    )
}

/**
 * FixedScale(2.0f) draws the placeholder at twice its intrinsic size whatever the box size, and
 * the null contentDescription keeps it out of accessibility announcements.
 */
internal val placeholderImage: @Composable BoxWithConstraintsScope.() -> Unit = {
    Image(
        painter = placeholderPainter(this),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = FixedScale(2.0f),
    )
}

internal val fallbackImage: @Composable () -> Unit = {
    ProgramsDetailsFallbackImage()
}

/**
 * An empty Modifier leaves the skeleton's size and placement to its own defaults.
 */
internal val programDetailsSkeletonContent: @Composable () -> Unit = {
    ProgramDetailsSkeleton(Modifier)
}
