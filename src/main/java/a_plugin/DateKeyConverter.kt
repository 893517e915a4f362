/*
 * Converts a Date to a LocalDate by formatting it with PlannerDateKeyMapper.format and parsing
 * that string with MyWeekDateKeyMapper.parse.
 */
package a_plugin

import java.time.LocalDate
import java.util.Date

class DateKeyConverter(
    @JvmField val plannerDateKeyMapper: PlannerDateKeyMapper,
    @JvmField val myWeekDateKeyMapper: MyWeekDateKeyMapper,
    @JvmField val customerRecipeSourceValue: String,
) {
    fun toLocalDate(date: Date): LocalDate {
        val string = PlannerDateKeyMapper.format(date)
        return MyWeekDateKeyMapper.parse(string)
    }
}
