package navigation

/** A screen that shows the planner's overview (its list) when asked. */
interface OverviewNavigation {
    fun showOverview()
}
