/*
 * The tests call resolveProgramsOverviewCloseBehavior with a leading Boolean, a launch source and
 * the stopped and changed flags, and check the close action and whether the program-changed state
 * gets reset. The launch source comes from a string through toProgramsOverviewLaunchSource, which
 * only maps an exact match to Overview.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewCloseAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.ProgramsOverviewLaunchSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.resolveProgramsOverviewCloseBehavior
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.navigation.toProgramsOverviewLaunchSource
import org.junit.Assert.assertEquals
import org.junit.Test

// How closing the programs overview leaves the host: finish the activity or pop the plugin's navigator.
class ProgramsOverviewCloseBehaviorTest {

    @Test
    fun anIntegratedOverviewFinishesWhenOpenedDirectlyOrWhenTheProgramStopped() {
        // Leading true with a Direct source finishes the activity, and nothing was stopped or
        // changed, so there is nothing to reset.
        val direct = resolveProgramsOverviewCloseBehavior(true, ProgramsOverviewLaunchSource.Direct, isStopped = false, isChanged = false)
        assertEquals(ProgramsOverviewCloseAction.FinishActivity, direct.action)
        assertEquals(false, direct.shouldResetProgramChangedState)
        // Leading true with the Overview source still finishes once the program stopped, and the
        // stopped mark is then reset.
        val stopped = resolveProgramsOverviewCloseBehavior(true, ProgramsOverviewLaunchSource.Overview, isStopped = true, isChanged = false)
        assertEquals(ProgramsOverviewCloseAction.FinishActivity, stopped.action)
        assertEquals(true, stopped.shouldResetProgramChangedState)
    }

    @Test
    fun otherwiseTheNavigatorIsPoppedAndAChangeIsReset() {
        // Leading false pops the navigator even from a Direct source, and a change is reset.
        val changed = resolveProgramsOverviewCloseBehavior(false, ProgramsOverviewLaunchSource.Direct, isStopped = false, isChanged = true)
        assertEquals(ProgramsOverviewCloseAction.PopNavigator, changed.action)
        assertEquals(true, changed.shouldResetProgramChangedState)
        // Leading true from the Overview source with nothing stopped pops instead of finishing.
        assertEquals(ProgramsOverviewCloseAction.PopNavigator,
            resolveProgramsOverviewCloseBehavior(true, ProgramsOverviewLaunchSource.Overview, isStopped = false, isChanged = false).action)
    }

    @Test
    fun onlyTheExactOverviewSourceIsTheOverview() {
        assertEquals(ProgramsOverviewLaunchSource.Overview, "Overview".toProgramsOverviewLaunchSource())
        // The match is case-sensitive: lower case falls back to Direct.
        assertEquals(ProgramsOverviewLaunchSource.Direct, "overview".toProgramsOverviewLaunchSource())
        // A missing source also counts as Direct.
        assertEquals(ProgramsOverviewLaunchSource.Direct, null.toProgramsOverviewLaunchSource())
    }
}
