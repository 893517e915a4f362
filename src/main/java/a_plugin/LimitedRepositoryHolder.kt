package a_plugin

/**
 * Pairs the week's repository with the weeks the planner's list loads; nothing checks the value.
 */
class LimitedRepositoryHolder(
    val repository: MyWeekRepository,
    val weeksToLoad: Int,
)
