/*
 * A two-argument suspend lambda over a LaunchScope, where $case_id picks one suspending call on
 * the captured selection and source. Case 3 calls n.g with a SelectionCallback, case 2 calls b.a,
 * and every other case calls o on the selection. invoke makes a fresh copy through create and runs
 * it with Unit. In each case, label 0 makes the call and label 1 resumes after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import androidx.compose.foundation.gestures.n
import androidx.compose.foundation.text.input.internal.selection.b
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SelectionSuspendLambda(
    @JvmField val `$selection`: b,
    @JvmField val `$source`: Input,
    completion: Continuation<Any?>?,
    @JvmField val `$case_id`: Int
) : SuspendLambda(2, completion), Function2<LaunchScope, Continuation<Any?>, Any?> {

    /**
     * Takes source before selection and always sets case 3. create relies on this constructor to
     * rebuild case 3 copies.
     */
    constructor(source: Input, selection: b, completion: Continuation<Any?>?) :
        this(selection, source, completion, 3)

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        // Each copy keeps its case id, except that any id outside 0 to 3 becomes 4, which runs the
        // same else branch. For example, id 9 gives a copy with id 4.
        return when (`$case_id`) {
            0 -> SelectionSuspendLambda(`$selection`, `$source`, continuation, 0)
            1 -> SelectionSuspendLambda(`$selection`, `$source`, continuation, 1)
            2 -> SelectionSuspendLambda(`$selection`, `$source`, continuation, 2)
            3 -> SelectionSuspendLambda(`$source`, `$selection`, continuation)
            else -> SelectionSuspendLambda(`$selection`, `$source`, continuation, 4)
        }
    }

    override fun invoke(p1: LaunchScope, p2: Continuation<Any?>): Any? {
        // p1 is not kept by the copy, and each call runs a fresh copy, so label starts at 0 every
        // time.
        return (create(p1, p2) as SelectionSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        when (`$case_id`) {
            3 -> {
                if (label == 0) {
                    `$result`.throwOnFailure()
                    val callback = SelectionCallback(`$selection`, 1)
                    // label is set to 1 before the call so that a resume after suspension takes
                    // the else branch. If the call returns without suspending, execution falls
                    // through to return Unit.
                    label = 1
                    if (n.g(`$source`, null, callback, this, 7) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    // A label other than 1 here means the lambda was resumed without being
                    // started, and that is rejected.
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    `$result`.throwOnFailure()
                }
            }

            2 -> {
                if (label == 0) {
                    `$result`.throwOnFailure()
                    label = 1
                    if (b.a(`$selection`, `$source`, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    `$result`.throwOnFailure()
                }
            }

            else -> {
                if (label == 0) {
                    `$result`.throwOnFailure()
                    label = 1
                    if (`$selection`.o(`$source`, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    `$result`.throwOnFailure()
                }
            }
        }
        return Unit
    }
}
