/*
 * A zero-argument function reference whose invoke acts on variant. The general constructor sets
 * variant 0, which treats the receiver as a ProfileViewModel: it marks the country and language
 * menu entry as loading, disables accessibility, reloads the configuration through the application
 * and keeps the subscription in the view model's disposables. The one-argument constructor sets
 * variant 1 and binds finish on a SubProfileActivity receiver.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.presentation.EvromexApplication
import com.evromex.android.profile.presentation.mainprofile.subprofile.SubProfileActivity
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.jvm.internal.FunctionReferenceImpl

class SubProfileFunctionRef : FunctionReferenceImpl, () -> Unit {

    @JvmField
    val variant: Int

    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        variant = 0
    }

    constructor(receiver: Any?) :
        super(0, receiver, SubProfileActivity::class.java, "finish", "finish()V", 0) {
        variant = 1
    }

    override fun invoke() {
        when (this.variant) {
            0 -> {
                val viewModel = this.receiver as ProfileViewModel
                val menuItems = viewModel.menuItems
                // Marks the country/language entry as loading, retrying until the state swap succeeds
                do {
                    val current = menuItems.value
                    // Only the country and language entry changes; all other items are kept as
                    // they are.
                    val updated = (current as List<ProfileMenuState.Item>).map { item ->
                        if (item.navigationAction == ProfileAction.CHANGE_COUNTRY_AND_LANGUAGE) {
                            item.copy(status = LoadingState)
                        } else {
                            item
                        }
                    }
                } while (!menuItems.compareAndSet(current, updated))
                viewModel.setAccessibilityEnabled(false)
                // The cast requires logoutExecutor to be an EvromexApplication and throws
                // ClassCastException otherwise.
                val disposable = (viewModel.logoutExecutor as EvromexApplication)
                    .reloadConfiguration()
                    .applySchedulersCompletable()
                    .subscribeBy(
                        onError = ProfileViewModelCallbacks(viewModel, 1),
                        onComplete = SharedViewModelCallbacks(viewModel, 24)
                    )
                // Adding the disposable to the view model's disposables ties the reload
                // subscription to that collection's disposal.
                viewModel.disposables.add(disposable)
            }
            else -> {
                // Variant 1, and any other non-zero value, ends up calling finish on the activity.
                val activity = this.receiver as SubProfileActivity
                activity.finish()
            }
        }
    }
}
