package a_plugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block that collects statsSource.observe() until the flow ends, with all counters
 * starting at zero.
 */
fun StatsHolder.collectSuspendLambda(): suspend CoroutineScope.() -> Unit = {
    // Counters shared with the collector for the whole collection
    val propertyOne = Ref.IntRef()
    val propertyTwo = Ref.IntRef()
    val propertyThree = Ref.IntRef()

    statsSource.observe()
        .collect(
            StatsCollector(propertyOne, propertyTwo, propertyThree, this@collectSuspendLambda)
        )
}
