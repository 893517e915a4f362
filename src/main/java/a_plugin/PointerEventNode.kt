/*
 * On the nk9.Main pass, qk9.e in pointerEvent.f launches a coroutine that passes a new
 * PendingSession to sessionSource.b and keeps it; qk9.f passes the kept one to b inside a
 * SessionRequest and clears it. onDetach and z hand any kept session to sessionSource.c directly,
 * with no coroutine.
 */
package a_plugin

import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

class PointerEventNode(
    private var sessionSource: ux7,
) : Modifier.Node(), el9 {
    private var pendingSession: PendingSession? = null

    override fun f0(
        pointerEvent: mk9,
        pass: nk9,
        bounds: Long,
    ) {
        if (pass != nk9.Main) return
        when (pointerEvent.f) {
            qk9.e -> coroutineScope.launch { attachPending() }
            qk9.f -> coroutineScope.launch { detachPending() }
            else -> Unit
        }
    }

    private suspend fun attachPending() {
        // At most one session is kept, so a repeated qk9.e while one is held does nothing.
        if (pendingSession == null) {
            val holder = PendingSession()
            sessionSource.b(holder)
            pendingSession = holder
        }
    }

    private suspend fun detachPending() {
        pendingSession?.let {
            val request = SessionRequest(it)
            sessionSource.b(request)
            pendingSession = null
        }
    }

    private fun releasePending() {
        pendingSession?.let {
            val request = SessionRequest(it)
            sessionSource.c(request)
            pendingSession = null
        }
    }

    override fun onDetach() {
        releasePending()
    }

    override fun z() {
        releasePending()
    }
}
