package a_plugin

import androidx.annotation.StringRes
import com.garrorio.evromex.R

/** The label of a meal time, or null for [MealTime2.NONE], which has none. */
@StringRes
fun labelFor(mealTime: MealTime2): Int? =
    when (mealTime) {
        MealTime2.NONE -> null
        MealTime2.BREAKFAST -> R.string.tmde_mobile_planning_mealtime_breakfast
        MealTime2.LUNCH -> R.string.tmde_mobile_planning_mealtime_lunch
        MealTime2.DINNER -> R.string.tmde_mobile_planning_mealtime_dinner
    }
