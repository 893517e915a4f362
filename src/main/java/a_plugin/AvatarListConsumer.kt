/*
 * Acts as an RxJava consumer for both outcomes of loading avatar URLs. A successful list is diffed
 * against the avatar grid adapter's current items and applied to it. A failure is logged, shown to
 * the user as a default error title, and then the screen is closed.
 */
package a_plugin

import com.evromex.android.profile.presentation.avatar.ChooseAvatarActivity
import com.garrorio.evromex.R
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.rxjava3.functions.Consumer

/**
 * Variant 0 receives the loaded avatar URL list, any other variant receives the load error.
 */
class AvatarListConsumer(val activeProfileViewModel: LoadProfileAvatarPresenter, val variant: Int) : Consumer<Any> {
    override fun accept(item: Any) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val avatarUrlList = item as List<String>
                // The cast fails with ClassCastException unless the presenter's view is a
                // ChooseAvatarActivity.
                val view = activeProfileViewModel.avatarView as ChooseAvatarActivity
                val adapter = view.adapter

                // The diff is computed against the adapter's current items before they are
                // replaced, so the dispatched updates describe the change from old to new.
                val diffResult = DiffUtil.calculateDiff(AvatarGridAdapter.DiffCallback(adapter.items, avatarUrlList))
                // Items are swapped before dispatching so that the adapter binds the new list when
                // it is notified.
                adapter.items = avatarUrlList.toMutableList()
                diffResult.dispatchUpdatesTo(adapter)
                AppLogger.debug("load avatar list success")
            }
            else -> {
                val error = item as Throwable
                AppLogger.error("load avatar list failed", throwable = error)
                // The error path uses the view only through its declared type, so no cast is
                // needed.
                val view = activeProfileViewModel.avatarView
                view.showError(R.string.tmde_mobile_error_default_title)
                view.finish()
            }
        }
    }
}
