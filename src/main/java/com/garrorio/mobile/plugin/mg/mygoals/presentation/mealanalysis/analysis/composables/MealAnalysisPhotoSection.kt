/*
 * Renders a fixed-height meal photo area that shows either a remote photo or a placeholder with an
 * upload button. MealAnalysisPhotoSection picks the branch from url: a null or blank url goes to
 * MealAnalysisPhotoPlaceholder, which may show MealAnalysisPhotoButton, and any other url goes to
 * MealAnalysisPhotoPreview, which loads the image with Coil. The section's shape and its
 * hand-drawn border use the same corner size, so the clipped photo and the outline curve together
 * at the bottom-end corner.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.placeholder.placeholderPainter
import a_plugin.AppTheme
import kotlin.math.min

/**
 * The enabled flag is negated before it reaches the placeholder, so the upload button appears only
 * when enabled is true, and showButton then decides whether that button can be clicked.
 */
@Composable
fun MealAnalysisPhotoSection(
    url: String?,
    onUploadPhoto: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    showButton: Boolean = false,
) {
    val borderColor = AppTheme.colors.border.primary
    val corner = dimensionResource(id = R.dimen.spacing_8s)
    val shape = RoundedCornerShape(bottomEnd = corner)
    val strokeWidth = 0.33.dp

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(256.dp)
            .drawWithContent {
                // The content is drawn first so that the border stroke sits on top of the photo or
                // the placeholder.
                drawContent()
                val strokePx = strokeWidth.toPx()
                val width = size.width
                val height = size.height
                // The radius is capped at half the shorter side so the arc always fits; for
                // example, a 16px corner on a 20x10px box becomes 5px.
                val radius = corner.toPx().coerceAtMost(min(width, height) / 2f)
                // Border along the start, bottom and end edges, rounding the bottom-end corner.
                val path = Path().apply {
                    // The path is left open: it runs from the top-start corner down, along the
                    // bottom and up the end edge, so no top border is drawn.
                    moveTo(0f, 0f)
                    lineTo(0f, height)
                    if (radius > 0f) {
                        lineTo(width - radius, height)
                        // The arc's bounds are the 2r square in the bottom-end corner; it starts
                        // at 90 degrees, the square's bottom point, and sweeps -90 degrees to end
                        // at (width, height - radius), ready for the final line up.
                        arcTo(
                            Rect(width - 2 * radius, height - 2 * radius, width, height),
                            90f,
                            -90f,
                            false,
                        )
                    } else {
                        // With a zero radius the bottom-end corner is drawn square.
                        lineTo(width, height)
                    }
                    lineTo(width, 0f)
                }
                drawPath(path = path, color = borderColor, style = Stroke(width = strokePx))
            },
        shape = shape,
        color = AppTheme.colors.surface.primary,
    ) {
        // A blank string counts as missing, so a url made only of whitespace shows the
        // placeholder.
        if (url.isNullOrBlank()) {
            MealAnalysisPhotoPlaceholder(
                onClick = onUploadPhoto,
                enabled = !enabled,
                showButton = showButton,
            )
        } else {
            MealAnalysisPhotoPreview(
                url = url,
                shape = shape,
            )
        }
    }
}

@Composable
private fun MealAnalysisPhotoPlaceholder(
    onClick: () -> Unit,
    enabled: Boolean,
    showButton: Boolean = false,
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The placeholder image is skipped while either measured dimension is zero.
        if (constraints.maxWidth > 0 && constraints.maxHeight > 0) {
            // FixedScale(2f) draws the painter at twice its intrinsic size instead of fitting it
            // to the box.
            Image(
                painter = placeholderPainter(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag(MealAnalysisPhotoSectionTestTags.MEAL_ANALYSIS_PHOTO_PLACEHOLDER_TAG),
                contentScale = FixedScale(2f),
            )
        }
        // This enabled is the negated section flag, so the button column shows when the section
        // itself is enabled.
        if (!enabled) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.spacing_3s)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MealAnalysisPhotoButton(onClick = onClick, enabled = showButton)
            }
        }
    }
}

@Composable
private fun MealAnalysisPhotoButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = AppTheme.colors.background.primary,
            contentColor = AppTheme.colors.content.primary,
        ),
        border = BorderStroke(1.dp, AppTheme.colors.border.primary),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(id = R.dimen.spacing_1_5s),
            vertical = dimensionResource(id = R.dimen.spacing_0),
        ),
    ) {
        Icon(
            modifier = Modifier
                .size(dimensionResource(R.dimen.spacing_1_5s))
                .testTag(MealAnalysisPhotoSectionTestTags.MEAL_ANALYSIS_PHOTO_BUTTON_ICON_TAG),
            painter = painterResource(R.drawable.ic_upload_photo),
            contentDescription = stringResource(R.string.mg_cd_ma_pic_upload_button),
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0_5s)))
        Text(
            modifier = Modifier.testTag(MealAnalysisPhotoSectionTestTags.MEAL_ANALYSIS_PHOTO_BUTTON_TEXT_TAG),
            text = stringResource(R.string.mg_ma_pic_upload),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun MealAnalysisPhotoPreview(
    url: String,
    shape: RoundedCornerShape,
) {
    // Clipping with the section's shape rounds the photo's bottom-end corner to match the drawn
    // border.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape),
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
        )
    }
}

/**
 * Passes a null url, so this renders the placeholder branch with a clickable upload button.
 */
@Composable
private fun MealAnalysisPhotoSectionPlaceholderPreview() {
    AppTheme {
        MealAnalysisPhotoSection(
            url = null,
            onUploadPhoto = {},
            enabled = true,
            showButton = true,
        )
    }
}

/**
 * A non-blank url takes the photo branch instead of the placeholder.
 */
@Composable
private fun MealAnalysisPhotoSectionAddedPreview() {
    AppTheme {
        MealAnalysisPhotoSection(
            url = "preview://photo",
            onUploadPhoto = {},
            enabled = true,
            showButton = true,
        )
    }
}
