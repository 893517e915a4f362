/*
 * A singleton MyGoals feed item representing daily guidance.
 */
package a_plugin

data object MyGoalsDailyGuidance : ForYouItem.MyGoals()
