package a_plugin

import com.evromex.android.presentation.home.HomeActivity
import com.garrorio.evromex.R
import timber.log.Timber

/**
 * Dispatches on branch. 0 handles a failed count stream, 1 applies a count result, and any other
 * value handles a failed token check. payload's expected type depends on the branch, and a mismatch
 * throws ClassCastException.
 */
class HomeSuccessAction(
    @JvmField val owner: HomePresenter,
    @JvmField val branch: Int
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (branch) {
            0 -> {
                val throwable = payload as Throwable
                Timber.e(throwable, "observing notification center items count from db failed")
                // The count is unknown, so both badges drop their number
                val view = owner.homeView as HomeActivity
                // The badge is redrawn only when its number changes, so repeated errors cause no
                // extra invalidation.
                val notificationMenuItem3 = view.primaryDialog
                notificationMenuItem3?.clearNumber()
                notificationMenuItem3?.let { view.k0(it, R.id.navigation_for_you) }
                val explorectionMenuItem3 = view.secondaryDialog
                explorectionMenuItem3?.clearNumber()
                explorectionMenuItem3?.let { view.k0(it, R.id.navigation_explore) }
            }

            1 -> {
                // payload must be a Pair of Boolean and CountResult. The Boolean decides whether the
                // explore badge is touched at all.
                val (isNavigatedOff, notificationCounterValue) = payload as Pair<Boolean, CountResult>
                val notificationCounter = CountResults.toCount(notificationCounterValue)
                val view = owner.homeView as HomeActivity
                val badgeDrawable = view.primaryDialog
                if (badgeDrawable != null) {
                    // A zero count clears the badge instead of showing 0.
                    if (notificationCounter == 0) {
                        badgeDrawable.clearNumber()
                    } else {
                        // Negative counts are clamped, so -3 is stored as 0.
                        badgeDrawable.number = notificationCounter
                    }
                    view.k0(badgeDrawable, R.id.navigation_for_you)
                }
                // When isNavigatedOff is true, only the for-you badge is updated and the explore
                // badge keeps its previous number.
                if (isNavigatedOff) return@invoke
                val badgeDrawable3 = view.secondaryDialog
                if (badgeDrawable3 != null) {
                    if (notificationCounter == 0) {
                        badgeDrawable3.clearNumber()
                    } else {
                        badgeDrawable3.number = notificationCounter
                    }
                    view.k0(badgeDrawable3, R.id.navigation_explore)
                }
            }

            else -> {
                val throwable = payload as Throwable
                Timber.e(throwable, "Token validation failed")
                // A failed token check leads to the login action; the home closes once it is sent.
                owner.runAction(
                    "com.garrorio.evromex.ACTION_START_LOGIN",
                    null,
                    onFinished = { owner.homeView.finish() },
                )
            }
        }
    }
}
