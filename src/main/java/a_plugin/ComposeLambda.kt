/*
 * Acts as a two-argument function whose kind picks one of three jobs, with fixed inputs taken from
 * owner and extra and call-time inputs from the two arguments. Kind 0 records node metadata into a
 * capture session and signals an update. Kind 1 stores drawing inputs on a node reference and
 * starts observing it. Any other kind runs composable content or skips it.
 */
package a_plugin

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposeLambda(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val extra: Any?) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    public override fun invoke(p0: Any?, p1: Any?): Unit {
        when (kind) {
            0 -> {
                val idx = (p0 as Number).toInt()
                val metadata = p1 as NodeMetadata
                val cs = extra as ContentCaptureSession2
                val shouldCapture = owner as FilteredItems
                // Ids in the owner's matching set are skipped, so only other nodes update the
                // session and send a signal.
                if (!shouldCapture.matching.contains(metadata.id)) {
                    cs.update(idx, metadata)
                    cs.updateSignal.trySend(Unit)
                }
            }
            1 -> {
                val nodeApplier = p0 as DrawTarget
                val childPosition = p1 as LayerScope
                val nodeRef = owner as androidx.compose.ui.node.i
                val node = nodeRef.T
                // When this check fails, nothing is stored or observed and the p0 flag is set to
                // true; otherwise the flag is cleared only after observation starts.
                if (node.K()) {
                    nodeRef.m0 = nodeApplier
                    nodeRef.l0 = childPosition
                    val observer = OwnerAccess.ownerOf(node).getSnapshotObserver()
                    val key = androidx.compose.ui.node.i.u0
                    val action = extra as NodeActionLambda
                    observer.stateObserver.observe(nodeRef, key, action)
                    nodeRef.p0 = false
                } else {
                    nodeRef.p0 = true
                }
            }
            else -> {
                val composer = p0 as Composer
                val changed = (p1 as Number).toInt()
                // For example, changed 2 gives skippable false and force bit 0, while changed 3
                // gives skippable true and force bit 1. The composer then decides whether to run
                // the content or jump to the group end.
                val skippable = (changed and 3) != 2
                val forceRecompose = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forceRecompose, skippable)) {
                    val platformContext = owner as PlatformContext
                    val content = extra as Function2<Any?, Any?, Any?>
                    val theme = platformContext.owner
                    androidx.compose.ui.platform.l.a(theme, content, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
