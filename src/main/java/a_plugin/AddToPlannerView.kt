package a_plugin

/**
 * The add-to-planner screen as its presenter sees it: its messages and its loading view.
 */
interface AddToPlannerView : ErrorDisplay, WithLoadingProgress
