package a_plugin

import com.evromex.android.foundation.presentation.plugin.NoteRoute
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PluginNavigationStateTest {

    private var closed = false
    private val registry = DestinationRegistry().apply { register(NoteRoute.Definition) { } }
    private val state = PluginNavigationState(NoteRoute("root"), registry) { closed = true }

    // The stack is snapshot state: its writes are announced on the main looper, which runs them
    // here, so that no announcement is left pending (and lost) when the test's looper is reset.
    @After
    fun runPendingSnapshotNotifications() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun presentedFlowTakesNavigationAndBackUntilDismissed() {
        state.hostNavigator.navigate(NoteRoute("pushed"))
        state.hostNavigator.navigate(NoteRoute("sheet"), NavigationHint.Sheet)
        val flow = state.presentedFlows.single()

        // While a flow is presented, the host stack does not change: its finish is refused too.
        state.hostNavigator.navigate(NoteRoute("pushed again"))
        state.hostNavigator.finish()
        assertEquals(2, state.stack.size)

        val flowNavigator = EntryNavigator(state, flow.id)
        flowNavigator.navigate(NoteRoute("inside"))
        flowNavigator.navigate(NoteRoute("deeper"))
        assertEquals(listOf(NoteRoute("inside"), NoteRoute("deeper")), flow.routes.toList())

        // Back takes the flow's top route, then the flow, and only then the host stack's.
        state.navigateBack()
        assertEquals(listOf(NoteRoute("inside")), flow.routes.toList())
        state.navigateBack()
        assertTrue(flow.routes.isEmpty())
        state.navigateBack()
        assertTrue(state.presentedFlows.isEmpty())
        assertEquals(2, state.stack.size)
        state.navigateBack()
        assertEquals(1, state.stack.size)
        state.navigateBack()
        assertTrue(closed)
    }

    // A sheet dismissed under a flow it presented takes that flow with it.
    @Test
    fun aDismissedSheetTakesTheFlowsAboveIt() {
        state.hostNavigator.navigate(NoteRoute("sheet"), NavigationHint.Sheet)
        val sheet = state.presentedFlows.single()
        EntryNavigator(state, sheet.id).navigate(NoteRoute("over"), NavigationHint.FullScreen)
        assertEquals(2, state.presentedFlows.size)

        state.onSheetDismissed(sheet)
        assertTrue(state.presentedFlows.isEmpty())
    }

    @Test
    fun snapshotOfAnUnregisteredRouteIsDiscarded() {
        state.stack.add(StackEntry(state.nextEntryId(), UnregisteredRoute))
        assertEquals(null, state.exportSnapshot())
    }

    private object UnregisteredRoute : Route3 {
        override val routeKey = PluginRouteKey("core", "unknown")
    }
}
