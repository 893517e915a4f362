package a_plugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CancelAndRelaunchCollector<T>(
    private val job: Ref.ObjectRef<CoroutineJob?>,
    private val scope: LaunchScope,
    val block: LatestTransformFlow,
    val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The job of the previous value is cancelled and awaited before the new one starts
        job.element?.let {
            it.cancel(PreviousJobCancelledException())
            it.join()
        }
        // UNDISPATCHED starts the block in the emitting coroutine at once, so it begins running
        // before emit returns.
        job.element = scope.launch(
            start = StartMode.UNDISPATCHED,
            block = BranchingSuspendLambda(block, collector, value, null, 12)
        )
    }
}
