/*
 * Wraps one of four planner list behaviours for a fragment as a callable. Id 0 redraws the view
 * with the presenter's UI state and enters selection state. Id 1 logs an event and subscribes to
 * recommendations, id 2 returns createParameterList's result, and any other id turns loading on.
 */
package a_plugin

import com.evromex.android.planner.presentation.list.PlannerListFragment

// Click actions of the planner list; actionId selects the action that runs.
class PlannerListAction(
    private val fragment: PlannerListFragment,
    private val actionId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (actionId) {
            0 -> {
                // Never changed, so selection state is always entered as without content.
                var hasContent = false
                val presenter = fragment.presenter
                val view = presenter.view
                val uiState: PlannerListUIState = presenter.uiState
                (view as PlannerListFragment).showPlannerContent(uiState, true)
                presenter.showSelectionState(true, hasContent)
                Unit
            }
            1 -> {
                val eventParams = emptyArray<Pair<*, *>>()
                (fragment.presenter.presenterParams.tracker as ModeSettings).logEvent("my_week_get_inspired", *eventParams)
                fragment.presenter.subscribeRecommendations()
                Unit
            }
            2 -> {
                CommonUtils.createParameterList(fragment, AppHelpers2.requireContext(fragment))
            }
            else -> {
                fragment.setLoading(true)
                Unit
            }
        }
    }
}
