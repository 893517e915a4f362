package a_plugin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrorio.evromex.R
import org.koin.compose.koinInject

// The notification center's screen parts that NotificationCenter.kt calls and no file declares,
// written from that caller with only what it reads.

typealias LifecycleEvent = Lifecycle.Event

/** What the notification center shows. */
interface NotificationCenterState {
    /** The stored items that are shown, newest first (none when nothing is stored). */
    data class Items(val items: List<NotificationCenterItem>) : NotificationCenterState
}

/** The theme whose colours the screen's scaffold reads (`colors.background`). */
@Composable
fun currentTheme(): MaterialTheme = MaterialTheme

/** The insets the screen's scaffold keeps its content out of. */
object InsetsHolder {
    @Composable
    fun current(): InsetsHolder = this

    val contentInsets
        @Composable get() = ScaffoldDefaults.contentWindowInsets
}

@Composable
fun currentViewModelStoreOwner() = LocalViewModelStoreOwner.current

/** Runs [onEvent] each time [lifecycleOwner] (the composition's own when null) passes [event]. */
@Composable
fun OnLifecycleEvent(event: LifecycleEvent, lifecycleOwner: LifecycleOwner?, onEvent: () -> Unit) =
    LifecycleEventEffect(event, lifecycleOwner ?: LocalLifecycleOwner.current, onEvent)

/** Logs [screenName] as a screen view each time the screen resumes. */
@Composable
fun ScreenLifecycleObserver(screenName: String, logScreenViewUseCase: AnalyticsTrackerHolder?, sendScreenToieTrackingUseCase: CoreTracker?) {
    val logger = logScreenViewUseCase ?: koinInject()
    OnLifecycleEvent(LifecycleEvent.ON_RESUME, null) { logger.logScreenView(screenName) }
}

/** The notification center's top bar: its title and the back button that closes it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationTopBar(onCloseClicked: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.notification_center_title)) },
        navigationIcon = {
            IconButton(onClick = onCloseClicked) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.notification_center_back))
            }
        },
    )
}

/** The items, one row each (an unread one in bold); a row hands its item's local id to [onItemClick]. */
@Composable
fun ScreenContent(state: NotificationCenterState, onItemClick: (String?) -> Unit, paddingValues: PaddingValues) {
    val items = (state as? NotificationCenterState.Items)?.items.orEmpty()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = paddingValues) {
        items(items) { item ->
            Column(Modifier.fillMaxWidth().clickable { onItemClick(item.localId) }.padding(16.dp)) {
                Text(item.title.orEmpty(), fontWeight = if (item.isUnread()) FontWeight.Bold else FontWeight.Normal)
                item.message?.let { Text(it) }
            }
            HorizontalDivider()
        }
    }
}
