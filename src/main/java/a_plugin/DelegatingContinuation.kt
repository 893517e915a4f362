/*
 * Continuation that stores the resumed result and calls target.execute again with itself, so the
 * suspended call continues from its saved label.
 */
package a_plugin

import android.content.pm.PackageManager
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation(
    val target: ViewModelCore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var caller: ViewModelCore? = null
    var state: PendingState? = null
    var result: Any? = null
    var label = 0

    @Throws(PackageManager.NameNotFoundException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit so that execute can tell it is being resumed.
        this.label = this.label or Int.MIN_VALUE
        return target.execute(null, this)
    }
}
