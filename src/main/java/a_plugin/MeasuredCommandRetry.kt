/*
 * Repeats a device command on a fixed interval while the coroutine's scope stays active, and
 * measures each send. Before the first send and after every send, it checks PlanCheck.isActive and
 * suspends with waitTime milliseconds. The scope and attempt counter are saved in fields so
 * resumption can continue the loop. The command's ordinal picks an info, status or control
 * request, built from the module id, maxRetries and the current attempt number, encoded to JSON
 * and sent through the executor's sender. Each successful send appends its duration in
 * microseconds to the executor's latencies list.
 */
package a_plugin

import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

class MeasuredCommandRetry(
    val waitTime: Long,
    val command: ActiveStressTest,
    val executor: SampleDataViewModel2,
    val moduleId: EntryKey,
    val maxRetries: Int,
    cc: Continuation<Any?>?,
) : SuspendLambda(2, cc),
    Function2<Any?, Any?, Any?> {
    /**
     * Holds the TaskScope between suspensions; create stores the first invoke argument here.
     */
    var self: Any? = null
    var label: Int = 0
    /**
     * The attempt counter is kept across suspensions; it starts at 1 and grows by one on each loop
     * pass.
     */
    var attempt: Ref.LongRef? = null

    override fun create(w: Any?, obj: Continuation<*>): Continuation<Unit> {
        val retry = MeasuredCommandRetry(waitTime, command, executor, moduleId, maxRetries, obj as Continuation<Any?>?)
        retry.self = w
        return retry
    }

    override fun invoke(h1: Any?, word1: Any?): Any? {
        val lambda: MeasuredCommandRetry = create(h1, word1 as Continuation<*>) as MeasuredCommandRetry
        val bit: Unit = Unit
        return lambda.invokeSuspend(bit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val cHtmlNamedCharRefs: TaskScope = self as TaskScope
        val cHtmlNamedCharRefs2: Any = COROUTINE_SUSPENDED

        val label: Int = this.label
        val cHtmlNamedCharRefs3: Ref.LongRef
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
            }
            // On resumption the counter comes from the saved field, while the scope is re-read
            // from self at the top.
            cHtmlNamedCharRefs3 = attempt!!
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            cHtmlNamedCharRefs3 = Ref.LongRef()
            cHtmlNamedCharRefs3.element = 1
            if (!PlanCheck.isActive(cHtmlNamedCharRefs)) {
                return Unit
            }
            val perSec = waitTime.toDuration(DurationUnit.MILLISECONDS)
            this.self = cHtmlNamedCharRefs
            this.attempt = cHtmlNamedCharRefs3
            this.label = 1
            if (kotlinx.coroutines.a.c(perSec, this) === cHtmlNamedCharRefs2) {
                return cHtmlNamedCharRefs2
            }
        }
        while (true) {
            // Failures of a single send are swallowed so the loop keeps retrying
            runCatching {
                val mark = TimeSource.Monotonic.markNow()
                when (command.ordinal) {
                    0 -> {
                        val sender = executor.sender
                        val request = SampleDataViewModel2.createInfoRequest(moduleId, maxRetries, cHtmlNamedCharRefs3.element)
                        val s = JsonHolder.json.encodeToString(InfoRequest.serializer(), request)
                        (sender as PurchaseRepository).send(moduleId, s)
                    }
                    1 -> {
                        val sender = executor.sender
                        val request = SampleDataViewModel2.createStatusRequest(moduleId, maxRetries, cHtmlNamedCharRefs3.element)
                        val s = JsonHolder.json.encodeToString(StatusRequest.serializer(), request)
                        (sender as PurchaseRepository).send(moduleId, s)
                    }
                    2 -> {
                        val sender = executor.sender
                        val request = SampleDataViewModel2.createControlRequest(moduleId, maxRetries, cHtmlNamedCharRefs3.element)
                        val s = JsonHolder.json.encodeToString(ControlRequest.serializer(), request)
                        (sender as PurchaseRepository).send(moduleId, s)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The measured time covers building, encoding and sending the request; a throw
                // before this line skips the latency entry.
                val elapsedMicros: Long = mark.elapsedNow().inWholeMicroseconds
                val sub = executor.latencies
                while (true) {
                    val value = sub.value
                    // This compare-and-set append retries if another writer replaced the list in
                    // the meantime, so no entry is lost.
                    if (sub.compareAndSet(value, (value as List<Long>).plus(elapsedMicros))) {
                        break
                    }
                }
            }
            // The counter grows even when the send failed: for example, if attempt 2 throws, the
            // next request carries 3.
            cHtmlNamedCharRefs3.element += 1
            if (!PlanCheck.isActive(cHtmlNamedCharRefs)) {
                return Unit
            }
            val perSec = waitTime.toDuration(DurationUnit.MILLISECONDS)
            this.self = cHtmlNamedCharRefs
            this.attempt = cHtmlNamedCharRefs3
            this.label = 1
            if (kotlinx.coroutines.a.c(perSec, this) === cHtmlNamedCharRefs2) {
                return cHtmlNamedCharRefs2
            }
        }
    }
}
