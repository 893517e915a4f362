/*
 * Shows a title above a description in a Column, both in the primary text colour and separated by
 * the spacing_0_5s dimension. The title uses the theme's title style and the description uses the
 * body style. The caller's modifier goes on the Column unchanged, so width and padding are left to
 * the caller.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import a_plugin.AppTheme
import androidx.compose.material3.Text
import a_plugin.appColors
import a_plugin.appTypography

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R

@Composable
fun OnboardingInfoSection(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s))
    ) {
        Text(
            text = title,
            style = appTypography().title,
            color = appColors().text.primary,
        )
        Text(
            text = description,
            style = appTypography().body,
            color = appColors().text.primary,
        )
    }
}

/**
 * Wrapped in AppTheme so that appTypography and appColors resolve.
 */
@Preview(showBackground = true)
@Composable
private fun OnboardingInfoSectionPreview() {
    AppTheme {
        OnboardingInfoSection(
            title = "Light Training",
            description = "Option 2"
        )
    }
}
