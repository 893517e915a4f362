package a_plugin

/**
 * The closing row of an action sheet with no meal time section: a cancel button. One
 * process-wide instance.
 */
object SharedEmpty : DetailItem()

/**
 * The closing row of an action sheet that shows a meal time section: a save button.
 */
object SharedEmptyAlternate : DetailItem()
