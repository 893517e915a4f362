package a_plugin

/** The error a customer recipes banner (ContentListItem.ErrorItem) tells of; no file names a value yet. */
enum class ErrorType
