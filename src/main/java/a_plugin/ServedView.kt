package a_plugin

/**
 * The served story screen as its presenter sees it: the load's error and loading views, and its
 * messages.
 */
interface ServedView : ScreenView, ErrorDisplay
