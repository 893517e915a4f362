/*
 * Shows the notification center screen. NotificationCenter resolves its view model through Koin
 * from the current ViewModelStoreOwner, collects its state with lifecycle awareness and hands it
 * to NotificationList, which wraps a top bar and the content in a themed Scaffold. On creation it
 * calls getRemoveNotificationCenterItem, and on every resume it calls getNotificationCenterItem,
 * so items are requested again each time the screen returns to the foreground.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.currentKoinScope as currentScope
import org.koin.viewmodel.defaultExtras as defaultCreationExtras
import org.koin.viewmodel.resolveViewModel
import androidx.lifecycle.Lifecycle

@Composable
fun NotificationList(
  state: NotificationCenterState,
  onItemClick: (String?) -> Unit,
  onCloseClicked: () -> Unit,
) {
  Scaffold(
    topBar = { NotificationTopBar(onCloseClicked) },
    containerColor = currentTheme().colors.background,
    contentWindowInsets = InsetsHolder.current().contentInsets,
  ) { innerPadding ->
    ScreenContent(state, onItemClick, innerPadding)
  }
}

@Composable
fun NotificationCenter(
  onItemClick: (String?) -> Unit,
  onCloseClicked: () -> Unit,
  viewModel: NotificationCenterViewModel2 = run {
    // checkNotNull throws IllegalStateException with this message when no owner is available.
    val viewModelStoreOwner = checkNotNull(currentViewModelStoreOwner()) {
      "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    resolveViewModel(
      NotificationCenterViewModel2::class,
      viewModelStoreOwner.viewModelStore,
      null,
      defaultCreationExtras(viewModelStoreOwner),
      null,
      currentScope(),
      null,
    )
  },
) {
  val state by viewModel.state.collectAsStateWithLifecycle()

  OnLifecycleEvent(Lifecycle.Event.ON_CREATE, null) {
    viewModel.getRemoveNotificationCenterItem()
  }

  OnLifecycleEvent(Lifecycle.Event.ON_RESUME, null) {
    viewModel.getNotificationCenterItem()
  }

  NotificationList(state = state, onItemClick = onItemClick, onCloseClicked = onCloseClicked)

  // Registers this screen with the lifecycle observer under the name "notification_center".
  ScreenLifecycleObserver("notification_center", null, null)
}
