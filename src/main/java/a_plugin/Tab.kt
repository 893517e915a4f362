package a_plugin

/**
 * The My week screen's tabs, in the order they are shown: the daily plan, then the week calendar.
 */
enum class Tab {
    DAILY_PLAN,
    WEEK,
}
