package a_plugin

/** The loading view a recipe action shows its progress on: the same type as LoadingIndicator. */
typealias HandleBookmarkCallback = LoadingIndicator
