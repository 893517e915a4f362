/*
 * Object whose initializer only reads the simple class name of
 * BottomSheetMealPlanNutritionPreferenceFragment and discards it.
 */
package a_plugin

object LogTagHolder {
  init {
    BottomSheetMealPlanNutritionPreferenceFragment::class.java.simpleName
  }
}
