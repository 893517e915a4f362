package a_plugin

/**
 * The kind of a toast, which sets its colours and icon.
 */
enum class ToastType {
    INFO,
    ERROR,
    SUCCESS,
    WARNING,
}
