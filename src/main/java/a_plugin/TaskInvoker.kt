/*
 * Runs one of ten fixed actions chosen by an integer key when invoked, reading its inputs from
 * four untyped slots set at construction. Each branch casts the slots to the types it needs, so a
 * slot holding the wrong type makes invoke throw ClassCastException. Key 0 applies a parameter
 * bundle to a composer under a temporary token and session, with recording switched off, and
 * restores all saved composer state afterwards. Other keys load a web view, wire view-model
 * streams, update a search builder, push plugin state, route health-check items to callbacks, or
 * move a worker into the foreground. An instance keeps no state of its own between calls.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.impl.foreground.SystemForegroundService
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.extensions.RxExtensions
import com.evromex.android.profile.presentation.remoteaccesssettings.BlockingBluetoothServicesOffState
import com.evromex.android.profile.presentation.remoteaccesssettings.BlockingLocationPermissionDeniedState
import com.evromex.android.profile.presentation.remoteaccesssettings.BlockingLocationPermissionNotRequestedState
import com.evromex.android.profile.presentation.remoteaccesssettings.BlockingLocationServicesOffState
import com.evromex.android.profile.presentation.remoteaccesssettings.BluetoothServicesOffState
import com.evromex.android.profile.presentation.remoteaccesssettings.HealthCheckItem
import com.evromex.android.profile.presentation.remoteaccesssettings.LocationPermissionDeniedState
import com.evromex.android.profile.presentation.remoteaccesssettings.LocationPermissionNotRequestedState
import com.evromex.android.profile.presentation.remoteaccesssettings.LocationServicesOffState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform.launchCamera
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.finishWithNextPhaseToast
import java.util.ArrayList
import java.util.UUID

/**
 * Keys 0 through 8 each pick their own branch; every other value, negative ones included, runs the
 * final worker branch.
 */
class TaskInvoker(
    val key: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (key) {
            0 -> {
                val composer = first as ComposerImpl
                val to = second as AuthToken
                val forParent = third as SessionState
                val parametersKey = fourth as ParamsBundle
                // The old runtime is kept so the outermost finally can put it back even if
                // applyParams throws.
                val changeRecorder = composer.changeRecorder
                val previousRuntime = changeRecorder.runtime
                try {
                    changeRecorder.runtime = to
                    val savedSession = composer.currentSession
                    val savedPending = composer.savedPending
                    val savedTable = composer.savedTable
                    // Both are nulled so applyParams runs without the caller's pending data or
                    // table; their saved values return in the finally below.
                    composer.savedPending = null
                    composer.savedTable = null
                    try {
                        composer.currentSession = forParent
                        // The earlier flag is restored afterwards rather than forced to true, so a
                        // recorder that was already disabled stays disabled.
                        val previousEnabled = changeRecorder.enabled
                        try {
                            changeRecorder.enabled = false
                            // The parameters come from the bundle's own fields, not from the to
                            // and forParent slots, which only set the surrounding context.
                            composer.applyParams(
                                parametersKey.sessionState,
                                parametersKey.authToken,
                                parametersKey.requestBody,
                                true,
                            )
                        } finally {
                            changeRecorder.enabled = previousEnabled
                        }
                    } finally {
                        composer.currentSession = savedSession
                        composer.savedPending = savedPending
                        composer.savedTable = savedTable
                    }
                } finally {
                    changeRecorder.runtime = previousRuntime
                }
                Unit
            }

            1 -> {
                val webView = first as EvromexWebView
                val url = second as String
                val cookies = third as Map<String, String>
                val events = fourth as List<String>
                // The call takes events before cookies, the reverse of the slot order third and
                // fourth.
                webView.loadWithCookies(url, events, cookies)
                Unit
            }

            2 -> {
                val profileViewModel = first as ProfilePictureViewModel
                val notificationViewModel = second as NotificationCenterViewModel
                val forYouViewModel = third as ForYouViewModel
                val deviceState = fourth as LiveStateFlow

                // The task tagged 22 runs in the profile view model's scope; the nulls and the 3
                // are passed through unchanged.
                Coroutines.launch(
                    ViewModelScopes.scopeOf(profileViewModel),
                    null,
                    null,
                    SuspendTask(profileViewModel, null, 22),
                    3,
                )
                // Repository notifications are combined with the view model's state flow, so every
                // emission from either source yields a new combined value.
                val notifications = notificationViewModel.repository.observe()
                val state = notificationViewModel.state
                val combined = RxStream.combineLatest(
                    notifications,
                    kotlinx.coroutines.rx3.b.b(kotlinx.coroutines.flow.a.i(StateFlowAdapter(state))),
                    MultiFunction4.COMBINE_LATEST,
                )
                val mapped = RxExtensions.applySchedulers(combined)
                    .map(LambdaFunction(notificationViewModel, 19))
                // One consumer receives mapped values and the other receives errors; both are
                // bound to the notification view model.
                val disposable = io.reactivex.rxjava3.kotlin.b.i(
                    mapped,
                    NotificationCenterConsumer(notificationViewModel, 0),
                    NotificationCenterConsumer(notificationViewModel, 1),
                )
                // Registering the subscription with the view model's disposables ties its lifetime
                // to that container.
                notificationViewModel.disposables.add(disposable)
                // The cast fails if the flow's value is null or is not a DeviceState.
                forYouViewModel.updateDeviceState(deviceState.value as DeviceState)
                Unit
            }

            3 -> {
                val start = first as Comparable<*>?
                val builder = second as SearchState.SearchStateBuilder
                val end = third as Comparable<*>?
                val params = fourth as SearchParams
                // The comparison uses equals, so a call with the same start and end leaves the
                // builder untouched; only a changed bound rebuilds the job.
                if (start != builder.start || end != builder.end) {
                    builder.start = start
                    builder.end = end
                    // The new job takes the builder's current query together with both new bounds.
                    builder.job = SearchJob(params, builder.query, start, end)
                    // Marking the outer state updated and the builder unfinished and needing
                    // refresh makes the changed job run again.
                    builder.outer.updated.value = true
                    builder.finished = false
                    builder.needsRefresh = true
                }
                Unit
            }

            4 -> {
                val context = first as Context
                val config = second as PhotoPickerConfig
                val onResult = third as (Uri?) -> Unit
                val state = fourth as LiveStateFlow
                // This branch and branch 5 return whatever the called function returns instead of
                // Unit.
                launchCamera(context, config, onResult, state)
            }

            5 -> {
                val onFinish = first as () -> Unit
                val navState = second as OverviewNavState
                val navigator = third as PluginNavigator3
                val state = fourth as LiveStateFlow
                finishWithNextPhaseToast(onFinish, navState, navigator, state)
            }

            6 -> {
                val pluginState = first as PluginState
                val sceneInfo = second as SceneInfo
                val devices = third as ArrayList<*>
                val names = fourth as List<String>
                // The three fields are written one after another in this order: scene info,
                // devices, names.
                pluginState.sceneInfo.value = sceneInfo
                pluginState.devices.value = devices
                pluginState.names.value = names
                Unit
            }

            7 -> {
                val item = first as HealthCheckItem.Item
                val onFirstAction = second as () -> Unit
                val onSecondAction = third as () -> Unit
                val onThirdAction = fourth as () -> Unit
                // Items are compared with the singleton states; the denied state does nothing, and
                // any other item throws NoWhenBranchMatchedException.
                when (item) {
                    BluetoothServicesOffState -> onFirstAction()
                    LocationServicesOffState -> onSecondAction()
                    LocationPermissionNotRequestedState -> onThirdAction()
                    LocationPermissionDeniedState -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            8 -> {
                val item = first as HealthCheckItem.BlockingItem
                val onFirstAction = second as () -> Unit
                val onSecondAction = third as () -> Unit
                val onThirdAction = fourth as () -> Unit
                // This mirrors branch 7 for blocking items, with the same mapping of three states
                // to the three callbacks.
                when (item) {
                    BlockingBluetoothServicesOffState -> onFirstAction()
                    BlockingLocationServicesOffState -> onSecondAction()
                    BlockingLocationPermissionNotRequestedState -> onThirdAction()
                    BlockingLocationPermissionDeniedState -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            else -> {
                val runner = first as WorkerForegroundRunner
                val id = second as UUID
                val foregroundInfo = third as ForegroundInfo
                val context = fourth as Context
                // The UUID's string form is the key used for both the work spec lookup and the
                // processor's worker maps.
                val workSpecId = id.toString()
                val workSpec = (runner.workSpecDao as WorkSpecStore).getWorkSpec(workSpecId)
                // A missing work spec, or one already in a finished state, means the worker has
                // already completed, so the call is rejected with this message.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = runner.foregroundProcessor as ForegroundProcessor
                // The hand-off from enqueued to foreground workers happens under the processor
                // lock, so the remove and put are done as one step.
                synchronized(processor.lock) {
                    // The logger is fetched, but nothing is logged.
                    WorkLogger.get()
                    // Removing the worker means a second call for the same id finds nothing and
                    // skips this block.
                    val worker = processor.enqueuedWorkers.remove(workSpecId) as WorkerRunner?
                    if (worker != null) {
                        // A wake lock is created and acquired only when none is held yet; later
                        // foreground workers reuse it.
                        if (processor.foregroundLock == null) {
                            val wakeLock = WakeLockFactory.newWakeLock(processor.context)
                            processor.foregroundLock = wakeLock
                            wakeLock.acquire()
                        }
                        processor.foregroundWorkers.put(workSpecId, worker)
                        val intent = ForegroundDispatcher.createStartForegroundIntent(
                            processor.context,
                            WorkIds.generationalId(worker.workSpec),
                            foregroundInfo,
                        )
                        // The start intent carries the worker's generational id and the supplied
                        // foreground info.
                        processor.context.startForegroundService(intent)
                    }
                }
                // Outside the lock, the notify intent is always sent, even when no enqueued worker
                // was found above.
                val generationalId = WorkIds.generationalId(workSpec)
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                // The notification id, service type and notification come from the foreground
                // info, and the work spec id and generation come from the generational id.
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                intent.putExtra("KEY_GENERATION", generationalId.generation)
                context.startService(intent)
                // This branch returns null, unlike the Unit returned by most other branches.
                null
            }
        }
    }
}
