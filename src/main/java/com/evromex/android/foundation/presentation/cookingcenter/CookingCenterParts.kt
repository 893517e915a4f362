/*
 * Draws the cooking center's parts as stateless composables that hand each tap back through
 * callbacks; none of them decides which part shows. The list lays out one row per activity, keyed
 * by its id, and passes the activity's cookingActivityId with the app's first locale when a row is
 * tapped.
 */
package com.evromex.android.foundation.presentation.cookingcenter

import a_plugin.CookingActivityUiState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evromex.android.foundation.R

// The cooking center's parts: its top bar, empty and loading states, and the list of activities.

@Composable
fun TopBar(title: String, onCloseClicked: () -> Unit) {
    // SpaceBetween puts the title at the start and the close button at the end.
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(title)
        TextButton(onCloseClicked) { Text(stringResource(R.string.app_cookingcenter_close)) }
    }
}

@Composable
fun EmptyContent() {
    Text(stringResource(R.string.app_cookingcenter_empty), Modifier.padding(16.dp))
}

@Composable
fun LoadingState() {
    CircularProgressIndicator(Modifier.padding(16.dp))
}

/**
 * The cooking activities: a tap opens the activity (its id and the app's full locale), and an
 * activity with a device can be closed.
 */
@Composable
fun CookingActivitiesList(
    data: List<CookingActivityUiState>,
    onCookingActivityClicked: (String, String) -> Unit,
    onCloseCookingActivity: (Int) -> Unit,
) {
    // The configuration's first locale as a language tag, read once and shared by every row.
    val locale = LocalConfiguration.current.locales[0].toLanguageTag()
    LazyColumn(Modifier.fillMaxWidth()) {
        // Keyed by id so rows keep their state when the list changes; two activities with the same
        // id make LazyColumn throw.
        items(data, key = { it.id }) { activity ->
            Row(
                Modifier.fillMaxWidth().clickable { onCookingActivityClicked(activity.cookingActivityId, locale) }.padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the texts the width the close button leaves, so long text wraps
                // instead of pushing the button out.
                Column(Modifier.weight(1f)) {
                    // A null primaryInfo shows as an empty line.
                    Text(activity.primaryInfo.orEmpty())
                    Text(activity.leadingInfoText)
                }
                // Only an activity with a device gets the close button, which passes the integer
                // id rather than cookingActivityId.
                if (activity.deviceId != null) {
                    TextButton({ onCloseCookingActivity(activity.id) }) {
                        Text(stringResource(R.string.app_cookingcenter_close))
                    }
                }
            }
        }
    }
}
