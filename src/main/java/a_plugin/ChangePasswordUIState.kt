/*
 * Immutable screen state for changing a password; defaults describe the idle screen.
 */
package a_plugin

data class ChangePasswordUIState(
    val userName: String? = null,
    val buttonLoading: Boolean = false,
    val successToastMessage: Int? = null,
    val errorToastMessage: Int? = null,
    val shouldFinish: Boolean = false,
)
