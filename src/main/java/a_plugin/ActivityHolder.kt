package a_plugin

/** The home screen, as its presenter sees it: it shows its messages and closes when the user must sign in again. */
interface ActivityHolder : ErrorDisplay {
    fun finish()
}
