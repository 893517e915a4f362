/*
 * Wraps a ViewSession and forwards its coroutine context and view to the wrapped session. collect
 * bundles the handler, the request and the session into a lambda tagged 9, then passes it to
 * ConcurrentRefreshRunner inside a lambda tagged 8 that also carries a no-op scope lambda and the
 * shared view reference.
 */
package a_plugin

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

public class ViewBoundFlowCollector(
    public val source: ViewSession,
    public val viewRef: AtomicReference<Any?>,
    public val handler: StateMachine3,
) : ViewSession {
    /**
     * This is the same object as source, so the forwarded properties and collect use one session.
     */
    public val delegate: ViewSession = source

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    override val view: View?
        get() = delegate.view

    override suspend fun collect(request: ItemState) {
        val noop = ComposeLambdas.scopeNoop
        val session = source
        val stateMachine = handler
        val block = BranchingSuspendLambda(stateMachine, request, session, null, 9)
        val ref = viewRef
        ConcurrentRefreshRunner.run(SuspendDispatchLambda3(noop, ref, block, null, 8))
    }
}
