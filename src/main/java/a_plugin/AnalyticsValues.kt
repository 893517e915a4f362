package a_plugin

/**
 * The recipe interactions reported to the analytics tracker; [value] is what an event's "option"
 * parameter carries.
 */
enum class AnalyticsValues(val value: String) {
    VALUE_RECIPE_INTERACTION_COOK_TODAY("cook_today"),
    VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK("add_to_my_week"),
    VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION("add_to_collection"),
    VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST("add_to_shopping_list"),
    VALUE_RECIPE_INTERACTION_ADD_BOOKMARK("add_bookmark"),
    VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK("remove_bookmark"),
    VALUE_RECIPE_INTERACTION_MOVE("move"),
    VALUE_RECIPE_INTERACTION_REMOVE("remove"),
    VALUE_RECIPE_INTERACTION_CANCEL("cancel"),
    EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES("add_to_created_recipes"),
}
