/*
 * Builds simple daily guidance steps around one instant and checks the order that
 * DailyGuidanceNextStepsListState.sortedSteps gives them, with steps outside their window left
 * out.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepDependsOn
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.SimpleStepContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepContentType
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepUserStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.DailyGuidanceNextStepsFetchingState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.DailyGuidanceNextStepsListState
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Instant

// The next steps list shows only the steps inside their time window, open ones first and, within
// each group, maintenance tasks last.
class DailyGuidanceStepsOrderTest {

    /**
     * Read once, so every step's window is built from the same time.
     */
    private val now = Instant.now()

    /**
     * The default window runs from a minute before now to a minute after it, which leaves the test
     * time to run. The icon goes into SimpleStepContent, and the id is passed again as its last
     * value.
     */
    private fun step(id: String, icon: String, status: StepUserStatus, from: Instant = now.minusSeconds(60), until: Instant = now.plusSeconds(60)) =
        DailyGuidanceStep(
            StepContentType.SIMPLE, "2026-01-01", DailyGuidanceStepDependsOn(emptyList()), id, false, status,
            from.toString(), until.toString(), null, SimpleStepContent(icon, null, id), null, null,
        )

    @Test
    fun stepsOutsideTheirWindowAreHiddenAndOpenOnesComeFirst() {
        val state = DailyGuidanceNextStepsListState(
            stepsFetchingState = DailyGuidanceNextStepsFetchingState.Success(
                listOf(
                    step("done", "journey", StepUserStatus.DONE),
                    step("maintenance", "maintenance_task", StepUserStatus.OPEN),
                    step("expired", "journey", StepUserStatus.OPEN, until = now.minusSeconds(1)),
                    step("open", "journey", StepUserStatus.OPEN),
                )
            )
        )
        // Of four steps the expired one, whose window ended a second ago, is dropped. The open
        // journey step comes first, then the open maintenance task, and the done step is last
        // although it was listed first.
        assertEquals(listOf("open", "maintenance", "done"), state.sortedSteps.map { it.id })
    }
}
