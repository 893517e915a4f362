/*
 * Shows a clickable pill for the most recent cooking activity. CookingPill starts the view model's
 * activity observation and collects its UI state only while the lifecycle is at least started.
 * When there is no activity, it renders only an empty, centered Box. CookingPillContent builds a
 * card with merged semantics, a description joined from the activity's texts, a drop shadow, a
 * minimum height and one shared rounded shape. The card shows an emoji, a spacer, and then the
 * title and body.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.CookingActivitiesViewModel
import a_plugin.CookingActivity
import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.FsbShadow
import a_plugin.ShadowLevel
import a_plugin.dropShadow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R

import org.koin.androidx.compose.koinViewModel

@Composable
fun CookingPill(
    onClick: (CookingCenterCommandDetailInfo) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CookingActivitiesViewModel = koinViewModel(),
) {
    // The observation call runs once per view model instance; the effect restarts only when a
    // different view model is passed.
    LaunchedEffect(viewModel) {
        viewModel.observeCookingActivities()
    }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // lastOrNull takes the final entry; with an empty list it yields null, and nothing is drawn
    // inside the Box.
    val cookingActivity = uiState.activities.lastOrNull()

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        cookingActivity?.let {
            CookingPillContent(
                cookingActivity = it,
                onClick = onClick,
            )
        }
    }
}

@Composable
private fun CookingPillContent(
    cookingActivity: CookingActivity,
    onClick: (CookingCenterCommandDetailInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An Int argument means percent, so each corner is 12% of the pill's shorter side. The same
    // shape feeds the shadow, clip and card so their outlines match.
    val corner = RoundedCornerShape(12)

    val contentDescription = remember { mutableStateOf("") }

    // While no description is stored, the pill is described by the activity's texts.
    val description =
        contentDescription.value.ifEmpty {
            // Null texts become empty and parts join with no separator, e.g. title "Oven" and body
            // "Preheating" give "OvenPreheating".
            listOf(cookingActivity.messageTitle, cookingActivity.messageBody, cookingActivity.leadingInfoText,
                cookingActivity.primaryInfo, cookingActivity.separator, cookingActivity.secondaryInfo,
                cookingActivity.trailingInfoText).joinToString("") { it.orEmpty() }
        }

    val modifier =
        modifier
            .semantics(mergeDescendants = true) {
                // Because mergeDescendants is set, the emoji and texts are read as one
                // accessibility node with this description.
                this.contentDescription = description
            }
            .dropShadow(FsbShadow(ShadowLevel.DROP_SHADOW_4.elevation, corner))
            .defaultMinSize(minHeight = dimensionResource(R.dimen.size_40x40))
            .clip(corner)
            .height(IntrinsicSize.Min)

    // Colors follow the activity's message color. A null deviceId is sent as an empty string in
    // the click's detail info.
    Card(
        // The cooking center opens with the stored activity's device and activity ids.
        modifier = modifier.clickable { onClick(CookingCenterCommandDetailInfo(cookingActivity.deviceId.orEmpty(), cookingActivity.cookingActivityId)) },
        shape = corner,
        colors = pillColors(cookingActivity.getMessageColor()),
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier,
            ) {
                Text(
                    text = cookingActivity.getEmoji(),
                    modifier = Modifier,
                )

                // Keeps a fixed 16 dp gap between the emoji and the message texts.
                Spacer(modifier = Modifier.width(16.dp))

                CookingPillCommunicationInfo(
                    messageTitle = cookingActivity.messageTitle,
                    messageBody = cookingActivity.messageBody,
                )
            }
        },
    )
}
