package a_plugin

import com.evromex.android.profile.presentation.avatar.ChooseAvatarActivity
import com.garrorio.evromex.R

/**
 * Variant 0 receives the loaded avatar URL list, any other variant receives the load error.
 */
class AvatarListConsumer(val activeProfileViewModel: ActiveProfileViewModel, val variant: Int) : ThrowingConsumer<Any> {
    override fun accept(item: Any) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val avatarUrlList = item as List<String>
                // The view must be a ChooseAvatarActivity, otherwise this cast throws.
                val view = activeProfileViewModel.view as ChooseAvatarActivity
                val adapter = view.adapter

                // The diff is computed against the old items before they are replaced, so
                // dispatching afterwards notifies the adapter about the new list.
                val diffResult = DiffCalculator.calculateDiff(AvatarGridAdapter.DiffCallback(adapter.items, avatarUrlList))
                adapter.items = avatarUrlList
                diffResult.dispatchUpdatesTo(adapter)
                AppLogger.Forest.d("load avatar list success")
            }
            else -> {
                val error = item as Throwable
                AppLogger.Forest.e(error, "load avatar list failed")
                val view = activeProfileViewModel.view
                ViewExtensions.showError(view, R.string.tmde_mobile_error_default_title)
                // On failure the error is shown and the screen is closed.
                view.finish()
            }
        }
    }
}
