/*
 * Runs one of several suspend bodies, picked by caseIndex, as a hand-built state machine on
 * SuspendLambda. Callers invoke it with two arguments, and invoke builds a fresh copy through
 * create, so each run has its own label and receiver. Each body sets label before a suspending
 * call and returns COROUTINE_SUSPENDED when that call suspends. On resume, the same body is
 * re-entered, uses label to skip what already ran, and rethrows any failure carried in the result.
 * firstArg and secondArg are fixed at construction, while receiver comes either from the
 * constructor or from the first invoke argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.text.input.internal.selection.b
import androidx.compose.material3.y1
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend block shared by several call sites; [caseIndex] selects which body runs,
 * [label] holds the resume point of the running body.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
class CoroutineBlock(
    receiver: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
): SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point within the running body: 0 on first entry, then set to a body-specific step
     * before each suspending call; a value the body does not expect makes it throw
     * IllegalStateException.
     */
    var label: Int = 0

    /**
     * Input for most bodies; for case 3, create clears it and that body later stores its failure
     * here so the failure survives a suspension in onComplete.
     */
    var receiver: Any? = receiver

    /**
     * Builds a template with no receiver; for cases 0, 5, 7 and 8, create fills the receiver from
     * the invoke argument.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(null, firstArg, secondArg, completion, caseIndex)

    /**
     * Template for case 1: the mutating state becomes the receiver, the priority becomes firstArg
     * and the block becomes secondArg.
     */
    constructor(state: MutatingState, priority: MutationPriority, block: Function2<*, *, *>, completion: Continuation<Any?>?) :
        this(state, priority, block, completion, 1)

    /**
     * Same argument layout as the case 1 constructor, but for a y1 state and case 2.
     */
    constructor(state: y1, priority: MutationPriority, block: Function2<*, *, *>, completion: Continuation<Any?>?) :
        this(state, priority, block, completion, 2)

    /**
     * Copies this template for one run; the copy starts at label 0 because label is not carried
     * over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = CoroutineBlock(if (caseIndex == 3) null else receiver, firstArg, secondArg, completion as Continuation<Any?>, caseIndex)
        // These bodies take their receiver from the value passed at invoke, so it replaces the
        // template's receiver; for example, caseIndex 7 invoked with scope s yields a copy whose
        // receiver is s.
        if (caseIndex == 0 || caseIndex == 5 || caseIndex == 7 || caseIndex == 8) {
            cont.receiver = value
        }
        return cont as Continuation<Unit>
    }

    /**
     * p2 is the caller's continuation. The copy runs on the calling thread until its first
     * suspension, and its return value, COROUTINE_SUSPENDED or the body's result, goes straight
     * back to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CoroutineBlock).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each body uses the same pattern: label 0 checks the incoming result, does its work and sets
     * the next label before a suspending call; a later label only rethrows a failure in the result
     * and continues after that call.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when(caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val w = receiver as InvocationScope
                        val r = firstArg as ScopeHolder
                        // The holder's currentScope is set to the invocation scope before the
                        // block runs with the holder's delegate, and it is not cleared afterwards.
                        r.currentScope = w
                        label = 1
                        if ((secondArg as Function2<Any?, Any?, Any?>).invoke(r.delegate, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            // Case 1 wraps the caller's block so the state's isMutating flag brackets it. It then
            // runs the wrapper through MutateBlock with the state's mutex and mutation receiver
            // under the given priority.
            1 -> {
                val w = receiver as MutatingState
                val isMutating = w.isMutating
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val mutex = w.mutex
                        val mutationReceiver = w.mutationReceiver
                        val priority = firstArg as MutationPriority
                        val block = secondArg as suspend (Any?) -> Any?
                        // Raised and cleared inside the mutex-guarded block, with or without error, so a
                        // mutation that interrupts this one raises it only after this one has cleared it.
                        val guarded: suspend (Any?) -> Any? = { scope ->
                            isMutating.setValue(true)
                            try { block(scope) } finally { isMutating.setValue(false) }
                        }
                        // Set before withScope so that, if it suspends, the resume lands in the
                        // branch that only checks the result.
                        label = 1
                        if (CoroutineScopes.withScope(MutateBlock(priority, mutex, guarded as Function2<Any?, Any?, Any?>, mutationReceiver, null), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            // Same steps as case 1 for a y1 receiver, reading the flag, mutex and mutation
            // receiver from its fields l, q and p.
            2 -> {
                val w = receiver as y1
                val isMutating = w.l
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val mutex = w.q
                        val mutationReceiver = w.p
                        val priority = firstArg as MutationPriority
                        val block = secondArg as suspend (Any?) -> Any?
                        val guarded: suspend (Any?) -> Any? = { scope ->
                            isMutating.setValue(true)
                            try { block(scope) } finally { isMutating.setValue(false) }
                        }
                        label = 1
                        if (CoroutineScopes.withScope(MutateBlock(priority, mutex, guarded as Function2<Any?, Any?, Any?>, mutationReceiver, null), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            // Case 3 runs onStart, then TaskRunner.run, then onComplete; each hook runs only when
            // it is non-null. onComplete runs whether or not an earlier step failed, and a failure
            // is rethrown after it. Labels: 1 after onStart, 2 after run, 3 after onComplete on
            // success, 4 after onComplete on failure.
            3 -> {
                val r = firstArg as TaskHooks
                // null when the task finished normally, else the failure to report after onComplete
                val failure: Throwable? = run attempt@{
                    // Labels 3 and 4 never reach the end of this block, because they finish the
                    // whole body directly.
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            try {
                                val onStart = r.onStart
                                if (onStart != null) {
                                    label = 1
                                    if ((onStart as Function1<Continuation<Any?>, Any?>).invoke(this) === COROUTINE_SUSPENDED) {
                                        return COROUTINE_SUSPENDED
                                    }
                                }
                            } catch (e: Throwable) {
                                // A failing onStart skips run and goes straight to onComplete with
                                // this error.
                                return@attempt e
                            }
                        }
                        // Resumed after onStart suspended; leaving the when goes on to run.
                        1 -> try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            return@attempt e
                        }
                        // Resumed after run suspended: a normal result means no failure, and a
                        // failed result becomes the failure.
                        2 -> return@attempt try {
                            result.getOrThrow()
                            null
                        } catch (e: Throwable) {
                            e
                        }
                        3 -> {
                            result.getOrThrow()
                            return Unit
                        }
                        // Resumed after onComplete on the failure path. The saved failure is
                        // rethrown, unless onComplete itself failed, in which case getOrThrow
                        // throws that error first.
                        4 -> {
                            val stored = receiver as Throwable
                            result.getOrThrow()
                            throw stored
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        val s = secondArg as TaskRunner
                        label = 2
                        // If run returns without suspending, the block yields null and the success
                        // path follows.
                        if (s.run(r, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                if (failure != null) {
                    val onComplete = r.onComplete
                    if (onComplete != null) {
                        // Stored before the call because the local failure does not survive a
                        // suspension; the label 4 branch reads it back.
                        receiver = failure
                        label = 4
                        if ((onComplete as Function1<Continuation<Any?>, Any?>).invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Also reached when onComplete is null or returns without suspending.
                    throw failure
                }
                // Success path: if onComplete suspends, the label 3 branch returns Unit on resume;
                // an error thrown by onComplete propagates uncaught.
                val onComplete = r.onComplete
                if (onComplete != null) {
                    label = 3
                    if ((onComplete as Function1<Continuation<Any?>, Any?>).invoke(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }

            // Case 4 passes the gesture scope and the results of w.a(target) and w.b_2(target) to
            // one suspending call.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val w = receiver as b
                        val r = firstArg as GestureInputScope
                        val target = secondArg as GestureTarget
                        label = 1
                        if (androidx.compose.foundation.text.selection.d.c(
                                (r),
                                (w.a(target)),
                                (w.b_2(target)),
                                this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            // Case 5 takes its session scope from the invoke argument and everything else from the
            // TextInputNode. That includes text and layout state, IME settings resolved for its
            // line mode, the content config, the IME action handler bound by method reference, two
            // node callbacks, the input trigger and ViewSettings read from a composition local.
            5 -> {
                val s = firstArg as TextInputNode
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val w = receiver as InputSessionScope
                        val h = secondArg as InputContentConfig
                        label = 1
                        if (androidx.compose.foundation.text.input.internal.d.a(
                                w,
                                s.textState,
                                s.layoutState,
                                s.inputOptions.resolveImeSettings(s.lineMode),
                                h,
                                MethodReference(1, s, TextInputNode::class.java, "onImeActionPerformed", "onImeActionPerformed-KlQnJC8(I)Z", 8, 3),
                                TextInputNodeCallback(s, 13),
                                s.inputTrigger,
                                CompositionLocalReader.read(s, androidx.compose.ui.platform.n.s) as ViewSettings,
                                TextInputNodeFunction(s, 8),
                                this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The call is expected never to complete normally; if it returns or resumes with a
                // value, the body throws KotlinNothingValueException.
                throw KotlinNothingValueException()
            }

            // Case 6 picks the password flow by the client's current mode: AlternatePasswordFlow
            // for AuthMode.Alternate, DefaultPasswordFlow otherwise. Both run under the same
            // operation key. With no trailing Unit, the value of execute, or the resumed value, is
            // what invokeSuspend returns.
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val r = receiver as LoginInteractor
                        val authClient = r.authClient
                        val username = firstArg as String
                        val password = secondArg as String
                        label = 1
                        if (authClient.currentMode() is AuthMode.Alternate) authClient.execute("auth:resource-owner-password-flow", AlternatePasswordFlow(authClient, username, password, null), this) else authClient.execute("auth:resource-owner-password-flow", DefaultPasswordFlow(authClient, username, password, null), this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Case 7 registers a channel callback for the Context in secondArg. It builds the
            // unregister action for that same callback and hands the action, with the producer
            // scope, to a suspending call.
            7 -> {
                val h = firstArg as LayoutInfoTracker
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val w = receiver as CallbackProducerScope
                        (ChannelCallback(w, 0)).let { g ->
                            h.backend.registerCallback((secondArg as Context), DirectExecutor(1), g)
                            UnregisterAction(4, h, g)
                        }.let { v ->
                            label = 1
                            if (kotlinx.coroutines.channels.c.a(w, v, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            // Same as case 7, but it registers against an Activity and uses callback variant 1 and
            // unregister variant 5.
            8 -> {
                val h = firstArg as LayoutInfoTracker
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val w = receiver as CallbackProducerScope
                        (ChannelCallback(w, 1)).let { g ->
                            h.backend.registerCallback((secondArg as Activity), DirectExecutor(1), g)
                            UnregisterAction(5, h, g)
                        }.let { v ->
                            label = 1
                            if (kotlinx.coroutines.channels.c.a(w, v, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            else -> {
                // Default body for any other caseIndex. It makes a first suspending call with the
                // runner's context, work spec and task executor, the worker and the foreground
                // notifier, then calls startWork on the worker. Label 1 resumes into the startWork
                // step.
                val g = firstArg as BackgroundWorker
                val s = receiver as WorkerRunner
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val context = s.context
                        val workSpec = s.workSpec
                        val i = secondArg as ForegroundNotifier
                        val taskExecutor = s.taskExecutor

                        label = 1
                        if (androidx.work.impl.utils.a.a(context, workSpec, g, i, taskExecutor, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val workTag = androidx.work.impl.c.a
                val logger = WorkLogger.get()
                val workName = s.workSpec.tag

                val h = g.startWork()

                label = 2
                // This call is the body's last expression, so its value, including
                // COROUTINE_SUSPENDED, is returned as is; with label already 2, a resume returns
                // the result.
                androidx.work.impl.c.a(h, g, this)
            }
        }
    }
}
