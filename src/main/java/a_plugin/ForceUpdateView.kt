package a_plugin

/** The force update screen, as its presenter sees it. */
interface ForceUpdateView : ErrorDisplay
