/*
 * Click listener for the membership profile screen. Its mode picks the action: 0 finishes the
 * activity, 1 starts the purchase flow through the presenter with the activity's launcher, and any
 * other value fetches membership data again.
 */
package a_plugin

import android.view.View
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.profile.presentation.membership.profile.ui.ProfileMembershipActivity

class MembershipClickListener(
  val activity: ProfileMembershipActivity,
  val mode: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (mode) {
      0 -> activity.finish()
      1 -> {
        val presenter = activity.getPresenter()
        val purchaseFlowLauncher = activity.purchaseFlowLauncher
        presenter.startPurchaseFlow(purchaseFlowLauncher, activity)
      }
      else -> {
        val presenter = activity.getPresenter()
        // The fetch is chained into PresenterFunctions mode 26. The scheduled source and the
        // handler modes 2 and 3 are passed to b.d, and the returned disposable is kept in the
        // presenter's disposables.
        val source = FlatMapStream(presenter.membershipRepository.fetch(), PresenterFunctions(presenter, 26))
        val disposable = io.reactivex.rxjava3.kotlin.b.d(
          applySchedulers(source),
          MembershipResultHandler(presenter, 2),
          MembershipResultHandler(presenter, 3),
        )
        presenter.disposables.add(disposable)
      }
    }
  }
}
