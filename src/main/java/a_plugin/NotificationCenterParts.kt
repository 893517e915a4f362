package a_plugin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.window.core.layout.WindowSizeClass
import com.garrorio.evromex.R
import org.koin.compose.koinInject

// The notification center's parts that NotificationCenter.kt, NotificationScreens.kt and
// NotificationCenterViewModel2.kt call and no file declares, written from those callers with only what they read.

/** What the notification center shows: the loading indicator, the empty state or the items (NotificationCenterContent). */
interface NotificationCenterState {
    object Loading : NotificationCenterState

    object Empty : NotificationCenterState
}

/** The view model's first state: loading until the stored items are read. */
typealias NotificationCenterInitial = NotificationCenterState.Loading

/** The item whose link is opening ([id]), while [isEnabled] (read as [loading]): its row shows a spinner. */
data class LoadingState(val id: String, val isEnabled: Boolean) {
    val loading get() = isEnabled
}

/** The notification center's state for the stored items it shows, each under its local id, keeping [loadingState]. */
class NotificationsUiStateMapper {
    fun map(items: List<NotificationCenterItem>, loadingState: LoadingState): NotificationCenterState =
        if (items.isEmpty()) NotificationCenterState.Empty else NotificationCenterContent(items.map {
            NotificationCenterContent.NotificationItem.GeneralNotification(
                it.localId.orEmpty(), it.title.orEmpty(), it.message.orEmpty(), it.link, it.wasInvoked, it.imageUrl, it.topic,
            )
        }, loadingState)
}

/** The new permissions' toggle use case, as ModuleFactory3 builds it; NotificationCenterViewModel2 holds it and calls nothing on it. */
class IsFeatureToggleNewPermissionsEnabledUseCase(val featureToggleRepository: FeatureToggleRepository)

/** Whether the window is at least size class [sizeClass] wide (1: medium, 2: expanded), as My goals' isTablet reads it. */
@Composable
fun isWindowClass(sizeClass: Int): Boolean = currentWindowAdaptiveInfo().windowSizeClass.isWidthAtLeastBreakpoint(
    listOf(0, WindowSizeClass.WIDTH_DP_MEDIUM_LOWER_BOUND, WindowSizeClass.WIDTH_DP_EXPANDED_LOWER_BOUND)[sizeClass]
)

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
fun OnLifecycleEvent(event: Lifecycle.Event, lifecycleOwner: LifecycleOwner?, onEvent: () -> Unit) =
    LifecycleEventEffect(event, lifecycleOwner ?: LocalLifecycleOwner.current, onEvent)

/** Logs [screenName] as a screen view each time the screen resumes. */
@Composable
fun ScreenLifecycleObserver(screenName: String, logScreenViewUseCase: AnalyticsTrackerHolder?, sendScreenToieTrackingUseCase: CoreTracker?) {
    val logger = logScreenViewUseCase ?: koinInject()
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, null) { logger.logScreenView(screenName) }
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

/** The screen's content, NotificationScreens' StateContent; a tapped row hands its item's id (its local id) to [onItemClick]. */
@Composable
fun ScreenContent(state: NotificationCenterState, onItemClick: (String?) -> Unit, paddingValues: PaddingValues) =
    NotificationScreens.StateContent(state, paddingValues, Modifier.fillMaxSize()) { onItemClick(it.id) }
