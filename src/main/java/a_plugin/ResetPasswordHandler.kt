/*
 * Callback whose argument type depends on kind. Kind 0 takes a Throwable, stops the button
 * loading, sets an error toast and logs. Any other kind takes a ProfileInfo and stores its user
 * name.
 */
package a_plugin

import com.garrorio.evromex.R

internal class ResetPasswordHandler(private val owner: ResetPasswordViewModel, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val throwable = p1 as Throwable
                val state = owner.mutableState
                // The loop retries until compareAndSet succeeds, so an update made by another
                // writer between the read and the write is not overwritten.
                while (true) {
                    val it = state.value
                    if (state.compareAndSet(it, it.copy(
                            buttonLoading = false,
                            errorToastMessage = R.string.tmde_mobile_profile_change_password_error
                        ))
                    ) break
                }
                AppLogger.e(throwable, "reset password failed")
            }
            else -> {
                val profileInfo = p1 as ProfileInfo
                val state = owner.mutableState
                while (true) {
                    val it = state.value
                    if (state.compareAndSet(it, it.copy(userName = profileInfo.userName))) break
                }
            }
        }
    }
}
