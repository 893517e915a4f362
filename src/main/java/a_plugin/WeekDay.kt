package a_plugin

/**
 * The days of the week, Monday first; the names are java.time.DayOfWeek's, so a day converts by
 * name.
 */
enum class WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
}
