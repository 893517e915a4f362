/*
 * Turns network connectivity callbacks into constraint states sent through a producer channel. It
 * reads the connectivity manager and the required network request, launches a delayed emitter, and
 * registers a callback that sends states through a wrapper holding that job. On SDK 30 and above a
 * registry does the registration; below that, it registers directly and tolerates a
 * too-many-requests failure. collect suspends until the channel closes, and the returned
 * unregister action then runs.
 */
package a_plugin

import android.os.Build
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class NetworkConstraintsCollector(
    private val requestProvider: Constraints2,
    private val constraintsTracker: ConnectivityConstraint,
) {

    suspend fun collect(producerScope: ProducerScope<Any>) {
        val connManager = constraintsTracker.connManager
        // With no request there is nothing to watch, so the channel is closed and collect returns
        // before any job or callback exists.
        val networkRequest = requestProvider.getRequiredNetworkRequest() ?: run {
            producerScope.close()
            return
        }
        // Launched before registration so the send wrapper can be given this job.
        val delayedSignalJob = producerScope.launch {
            delayedEmitter(constraintsTracker, producerScope)
        }
        val trySendSafe = AsyncRequestTimeoutSafe(20, delayedSignalJob, producerScope)
        val unregister = if (Build.VERSION.SDK_INT >= 30) {
            NetworkCallbackRegistry.register(connManager, networkRequest, trySendSafe)
        } else {
            val fallbackCallback = NetworkCapabilityCallback(trySendSafe)
            // Stays false when registration throws, and ActionThunk3 receives it together with the
            // callback.
            val isRegistered = Ref.BooleanRef()
            try {
                AppLogger3.get()
                connManager.registerNetworkCallback(networkRequest, fallbackCallback)
                isRegistered.element = true
            } catch (e: RuntimeException) {
                // Too many registered callbacks: report the constraint as not met instead of failing.
                val tooManyRequestsException = e.javaClass.name.contains("TooManyRequestsException")
                // Any other runtime failure propagates out of collect.
                if (!tooManyRequestsException) throw e

                AppLogger3.get()
                trySendSafe(ConstraintsState.ConstraintsNotMet(7))
            }
            ActionThunk3(isRegistered, connManager, fallbackCallback, 23)
        }
        val closeAction = ScreenFunctionAdapter(25, unregister)
        // Suspends until the channel is closed or cancelled, then runs the close action that wraps
        // the unregister step.
        producerScope.awaitClose(closeAction)
    }
}
