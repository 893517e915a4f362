package a_plugin

import kotlin.jvm.internal.Ref

/**
 * Suspend block that collects the labels of this [SyncState] with a shared counter.
 */
internal fun SyncState.collectLabels(): suspend (LaunchScope) -> Unit = {
    val counter = Ref.IntRef()
    labelSource.labels().collect(ActiveCounterCollector(counter, this))
}
