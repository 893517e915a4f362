package a_plugin

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A flow presented over the host as a sheet or full screen: its root and the routes pushed
 * inside it.
 */
class PresentedFlow(
    val id: Long,
    val root: Route3,
    val hint: NavigationHint,
    routes: List<Route3> = emptyList(),
) {
    val routes: SnapshotStateList<Route3> = mutableStateListOf<Route3>().also { it.addAll(routes) }
}
