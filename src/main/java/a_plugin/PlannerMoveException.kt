package a_plugin

/**
 * A move that is not made: the recipe is already planned on the chosen day.
 */
class PlannerMoveException : Exception("The recipe is already planned on this day")
