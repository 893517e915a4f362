/*
 * Gives all eight PlannerRefreshListener callbacks empty bodies. Subclasses can override only c
 * and d; the other six are final no-ops.
 */
package a_plugin

import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

abstract class PlannerRefreshAdapter : PlannerRefreshListener {
    final override fun a(
        refreshLayout: PlannerRefreshLayout,
        progress: Float,
    ) = Unit

    final override fun b(
        refreshLayout: PlannerRefreshLayout,
        progress: Float,
    ) = Unit

    /**
     * One of the two open callbacks; it does nothing unless overridden.
     */
    override fun c(refreshLayout: PlannerRefreshLayout) = Unit

    override fun d(refreshLayout: PlannerRefreshLayout) = Unit

    final override fun e(
        refreshLayout: PlannerRefreshLayout,
        progress: Float,
    ) = Unit

    final override fun f() = Unit

    final override fun g(
        refreshLayout: PlannerRefreshLayout,
        progress: Float,
    ) = Unit

    final override fun h() = Unit
}
