package a_plugin

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SuspendWaiter : FlowSlot() {

    // null while free, the none marker once allocated, or the parked continuation while waiting
    val waiter = AtomicReference<Any?>(null)

    /**
     * Returns false when the slot is already held; otherwise marks it with the none marker.
     */
    override fun allocate(p: SlotOwnerFlow): Boolean {
        if (waiter.get() != null) return false
        waiter.set(StateFlowFactory.NONE)
        return true
    }

    /**
     * Clearing to null frees the slot for the next allocate; no continuations are handed back.
     */
    override fun free(p: SlotOwnerFlow) = FlowConstants.EMPTY_RESUMES.also { waiter.set(null) }

    suspend fun await(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
        val cont = CancellableSuspension(uCont.intercepted(), 1)
        cont.initCancellation()
        val none = StateFlowFactory.NONE
        // Park the continuation; if the slot is no longer in the none state, resume at once
        while (true) {
            if (waiter.compareAndSet(none, cont)) break
            // The none marker was replaced, so the wake-up already happened and the caller resumes
            // without parking.
            if (waiter.get() !== none) {
                cont.resumeWith(Result.success(Unit))
                break
            }
        }
        cont.getResult()
    }
}
