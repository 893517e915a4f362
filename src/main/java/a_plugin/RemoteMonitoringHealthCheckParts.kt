package a_plugin

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evromex.android.foundation.domain.util.AsyncResult
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.ButtonState
import com.garrorio.uicomponents.android.fsb.compose.renderTextButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await

// The remote monitoring health check's parts that its activity, screen and RemoteMonitoringHealthCheckUIState call,
// declared nowhere in the first commit; written from their callers.

typealias RemoteMonitoringHealthCheckUiState = RemoteMonitoringHealthCheckUIState

/** A preview's flag. */
typealias ErrorMessageState = MutableState<Boolean>

/** The retry's error toast was shown. */
data object ErrorShownAction

/** What a check's failure offers: the text of its button. */
interface ActivitiesStatus {
    val buttonTextRes: Int
}

typealias NotificationIssueState = ActivitiesStatus

data object NotificationPermissionMissingState : ActivitiesStatus {
    override val buttonTextRes = R.string.tmde_mobile_activitiesstatus_button_grantpermission
}

sealed class SubscriptionWarning(val messageRes: Int)
data object NoSubscriptionWarning : SubscriptionWarning(R.string.tmde_mobile_activitiesstatus_condition_error_subscription)
data object LimitedSubscriptionWarning : SubscriptionWarning(R.string.tmde_mobile_activitiesstatus_error_subscriptionupgrade)

/** One check of the health check; enabled means it fails and needs the user. */
sealed class ActivityStatusCondition(val enabled: Boolean, private val messageResId: Int) {
    fun isEnabled() = enabled
    fun getMessageResId() = messageResId

    data class SubscriptionCondition(val condition: SubscriptionWarning?) :
        ActivityStatusCondition(condition != null, condition?.messageRes ?: R.string.tmde_mobile_activitiesstatus_condition_subscription)

    data class NotificationsCondition(val condition: NotificationIssueState?) :
        ActivityStatusCondition(condition != null, R.string.tmde_mobile_activitiesstatus_condition_notifications)

    data class ThermomixConnected(val status: Boolean, val statusCondition: ButtonState, val isError: Boolean) :
        ActivityStatusCondition(!status, R.string.tmde_mobile_activitiesstatus_condition_connection)
}

/**
 * The checks, read again on each resume: the membership (active, then full) on the app's server, the notification
 * permission and the app's notifications, and remote monitoring being on (the appliance's connection).
 */
class RemoteMonitoringHealthCheckViewModel(
    private val context: Application,
    private val dispatchers: CoroutineDispatchers,
    private val isActiveSubscription: IsActiveSubscriptionUseCaseImpl,
    private val isFullSubscription: IsFullSubscriptionUseCase,
    private val settings: HandoverUserSettings,
    private val retryThermomixConnectionUseCase: RetryThermomixConnectionUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow<RemoteMonitoringHealthCheckUIState?>(null)
    val uiState = _uiState.asStateFlow()
    val actionDispatcher get() = this
    private var job: Job? = null

    fun onResume() {
        job = viewModelScope.launch { readChecks() }
    }

    private suspend fun readChecks() {
        val permission = Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        // The membership is read on the app's server, off the main thread.
        val (active, full) = withContext(dispatchers.io) {
            isActiveSubscription.execute().onErrorReturnItem(false).await() to isFullSubscription().onErrorReturnItem(false).await()
        }
        val connected = settings.remoteMonitoringPushNotificationFlow.first()
        _uiState.update {
            (it ?: RemoteMonitoringHealthCheckUIState()).copy(
                areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled(),
                isNotificationPermissionGranted = permission,
                hasActiveSubscription = active,
                hasFullSubscription = full,
                isConnectionWithThermomixEstablished = connected,
            )
        }
    }

    fun onPause() {
        job?.cancel()
    }

    /** The connection's Try again: loading while it retries, then the checks read again, or the retry's error. */
    fun onDismiss() {
        _uiState.update { it?.copy(thermomixConnectionRetryAsync = Loading) }
        viewModelScope.launch {
            runCatching { withContext(dispatchers.io) { retryThermomixConnectionUseCase().await() } }
                .onSuccess { _uiState.update { it?.copy(thermomixConnectionRetryAsync = AsyncResult.Success(Unit)) }; readChecks() }
                .onFailure { error -> _uiState.update { it?.copy(thermomixConnectionRetryAsync = AsyncResult.Error(error)) } }
        }
    }

    fun dispatch(action: ErrorShownAction) = _uiState.update { it?.copy(thermomixConnectionRetryAsync = null) }
}

/** The application's own theme, as the manifest gives it. */
fun ComponentActivity.setAppTheme() = setTheme(applicationInfo.theme)

fun ComponentActivity.setActivityContent(content: @Composable () -> Unit) = setContent(content = content)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EvromexToolbar(onBackClick: () -> Unit, logoImage: Int, actionButtonList: List<@Composable () -> Unit>) = TopAppBar(
    title = { Image(painterResource(logoImage), contentDescription = null) },
    navigationIcon = { TextButton(onBackClick) { Text("‹") } },
    actions = { actionButtonList.forEach { it() } },
)

/** The checks one below the other, each with its state and actions (HealthCheckItemList). */
@Composable
fun ScreenContent(state: RemoteMonitoringHealthCheckUIState?, paddingValues: PaddingValues, onRetry: () -> Unit, onDismiss: () -> Unit) =
    Column(Modifier.padding(paddingValues)) {
        with(HealthCheckComposables) { HealthCheckItemList(state?.items.orEmpty(), onOpenNotificationSettingsClick = onRetry, onRetryThermomixConnectionClick = onDismiss) }
    }

/** A failing check's way out: the notification check's button, the connection's retry (loading while it runs). */
@Composable
fun HealthCheckItemActions(item: ActivityStatusCondition, onRetryThermomixConnectionClick: () -> Unit, onOpenNotificationSettingsClick: () -> Unit) {
    when {
        item is ActivityStatusCondition.NotificationsCondition && item.condition != null ->
            Button(onOpenNotificationSettingsClick) { Text(stringResource(item.condition.buttonTextRes)) }
        item is ActivityStatusCondition.ThermomixConnected -> renderTextButton(
            onRetryThermomixConnectionClick, Modifier.testTag("tryAgainButton"),
            stringResource(R.string.tmde_mobile_activitiesstatus_button_tryagain), item.statusCondition,
        )
    }
}
