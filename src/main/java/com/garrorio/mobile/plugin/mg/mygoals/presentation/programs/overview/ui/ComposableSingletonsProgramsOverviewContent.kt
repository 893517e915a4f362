/*
 * Small composable bodies for the programs overview UI: a skeleton list drawn through
 * ProgramsOverviewContent in loading mode, a placeholder image sized by its BoxWithConstraints
 * scope, and two entry points that both draw ProgramsOverviewFallbackImage.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui

import a_plugin.b10
import a_plugin.mdc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FixedScale

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.placeholder.placeholderPainter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.getProgramsOverviewSkeletonLists

@Composable
fun `skeletonContent`() {
    ProgramsOverviewContent(
        programs = getProgramsOverviewSkeletonLists(),
        isLoading = true
    )
}

@Composable
fun `boxWithConstraintsContent`(scope: BoxWithConstraintsScope) {
    // FixedScale(2.0f) draws the placeholder at twice its intrinsic size whatever the bounds;
    // fillMaxSize gives it the whole box, and a null contentDescription marks it as decorative.
    Image(
        painter = placeholderPainter(scope),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = FixedScale(2.0f)
    )
}

@Composable
fun fallbackImageContent() {
    ProgramsOverviewFallbackImage()
}

// Error slot of the program image: shows the fallback image instead.
@Composable
fun subcomposeImageContent(scope: mdc, state: b10) {
    ProgramsOverviewFallbackImage()
}
