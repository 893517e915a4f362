/*
 * Stored composable lambdas for the active program card: a cropped placeholder that fills a
 * constrained box, one fallback image reused for both the failure and loading slots of an image,
 * and a card built from fixed text. Each lambda is a value, so callers pass it where a slot
 * expects content rather than calling it directly.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables

import a_plugin.b10
import a_plugin.c10
import a_plugin.mdc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.placeholder.placeholderPainter

// Placeholder image that fills the available space.
internal val ActiveProgramCardBoxWithConstraintsContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    Image(
        painter = placeholderPainter(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Ignores its c10 argument, so every failure renders the same ActiveProgramFallbackImage
 * regardless of what the argument carries.
 */
internal val ActiveProgramCardSubcomposeImageFallbackContent: @Composable mdc.(c10) -> Unit = {
    ActiveProgramFallbackImage()
}

/**
 * Same body as the failure content above and the b10 argument is unused, so loading and failure
 * look identical on screen.
 */
internal val ActiveProgramCardSubcomposeImageLoadingContent: @Composable mdc.(b10) -> Unit = {
    ActiveProgramFallbackImage()
}

/**
 * Passes a fixed title, a no-op lambda and uniform spacing_2s padding positionally, so this always
 * shows the same single card.
 */
internal val ActiveProgramFitWithThermomixCard: @Composable () -> Unit = {
    ActiveProgramCard(
        "Fit with Thermomix",
        { },
        Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
    )
}
