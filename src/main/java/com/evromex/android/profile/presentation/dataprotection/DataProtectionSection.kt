/*
 * Draws the data protection screen's consent header from a tracking view model. The stored choice
 * is loaded, observed as state and shown in a rounded prompt card whose checkbox passes changes to
 * toggleTracking. DataProtectionSection owns the view model and the layout around the card, while
 * AnalyticsConsentSection draws only from the values and callback it is given.
 */
package com.evromex.android.profile.presentation.dataprotection

import a_plugin.TrackingPreferenceHandler
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import org.koin.androidx.compose.koinViewModel

// The source form of the lowered DataProtectionSections.java (kept out).

/**
 * The data protection screen's header: the analytics consent prompt, with its checkbox bound to
 * the stored tracking choice when [showToggle] holds, above a divider.
 */
@Composable
fun DataProtectionSection(showToggle: Boolean, viewModel: TrackingPreferenceHandler = koinViewModel()) {
    // Collected only while the lifecycle is at least STARTED, and each new value recomposes the
    // section.
    val analyticsConsent by viewModel.analyticsConsent.collectAsStateWithLifecycle()
    // Keyed on the view model, so loadTrackingState runs once on entering composition and again
    // only if another view model is passed, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.loadTrackingState() }
    Column(Modifier.background(appColors().surface.primary, RectangleShape).fillMaxWidth()) {
        // Padding is applied outside the horizontal system bar insets, so in landscape the card
        // clears the bars; top and bottom insets are left to the screen.
        AnalyticsConsentSection(
            showToggle = showToggle,
            consentGiven = analyticsConsent,
            onConsentChange = viewModel::toggleTracking,
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_2s))
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal))
                .fillMaxWidth(),
        )
        HorizontalDivider(thickness = 1.dp, color = appColors().content.onSurface)
    }
}

/** The analytics consent prompt, with a checkbox when [showToggle] holds. */
@Composable
fun AnalyticsConsentSection(showToggle: Boolean, consentGiven: Boolean, onConsentChange: (Boolean) -> Unit, modifier: Modifier) {
    // One shape serves both background and border, so the outline follows the fill's rounded
    // corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
    Row(
        modifier = modifier.background(appColors().border.outline, shape)
            .border(1.dp, appColors().background.primary, shape)
            .padding(dimensionResource(R.dimen.spacing_1s))
            .widthIn(max = 560.dp),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text whatever width the checkbox leaves, so a long prompt wraps
        // instead of pushing the checkbox off the row.
        Text(
            text = stringResource(R.string.tmde_mobile_profile_consent_analytics_prompt),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_1s), vertical = dimensionResource(R.dimen.spacing_0_5s))
                .weight(1f)
                .fillMaxWidth(),
            style = appTypography().bodySmall,
            color = appColors().text.primary,
        )
        // Without the toggle only the prompt shows, though the caller still loads and collects the
        // stored choice.
        if (showToggle) {
            // The box shows consentGiven and passes each tap's new value to onConsentChange; it
            // changes only when that value comes back as new state.
            Checkbox(checked = consentGiven, onCheckedChange = onConsentChange)
        }
    }
}
