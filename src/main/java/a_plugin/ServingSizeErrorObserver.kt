/*
 * Switches the serving-size scaling activity between main content, an error state and an embedded
 * error fragment, based on presenter results. Mode 0 handles a failure. Other modes take a pair of
 * a Boolean and a nullable SubscriptionError, where a present error takes precedence over the
 * flag.
 */
package a_plugin

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evromex.android.recipe.presentation.servingsize.error.ServingSizeErrorFragment
import com.evromex.android.recipe.presentation.servingsize.scaling.ServingSizeScalingExplanationActivity
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import kotlin.jvm.functions.Function1

/**
 * On failure, shows the main content. For a (flag, error) pair with an error, hides the
 * content, shows the error container and places a ServingSizeErrorFragment in it; without an
 * error, the flag selects between the two other states.
 */
class ServingSizeErrorObserver(
    val owner: RecipeMakeItYourOwnPresenter,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val e = p1 as Throwable
                RecipeMakeItYourOwnPresenter.version
                (owner.view as ServingSizeScalingExplanationActivity).showMainContent()
                return Unit
            }
            else -> {
                val view = owner.view
                val pair = p1 as Pair<*, *>
                RecipeMakeItYourOwnPresenter.version
                // The first component is pulled out through a helper given destructuring labels
                // and must be a Boolean. The second component may be null.
                val valueOfFirst = ColorUtils.firstOfPair(pair, "<destruct>", "component1(...)")
                val b = valueOfFirst as Boolean
                val error = pair.second as SubscriptionError?
                if (error != null) {
                    val activity = view as ServingSizeScalingExplanationActivity
                    val binding = activity.binding
                    // Header, footer and content are hidden, and only the bottom container is
                    // shown.
                    AndroidApiCompat.setVisibleOrGone(binding.headerView as FrameLayout, false)
                    AndroidApiCompat.setVisibleOrGone(binding.footerView as LinearLayout, false)
                    AndroidApiCompat.setVisibleOrGone(binding.bottomContainer as FrameLayout, true)
                    AndroidApiCompat.setVisibleOrGone(binding.contentContainer as FrameLayout, false)
                    val toolbar = binding.toolbar as MaterialToolbar
                    TextComposables.setupToolbar(activity, toolbar, false, 6)
                    val fragmentManager = activity.obtainFragmentManager()
                    val transaction = FragmentTransactionBuilder(fragmentManager)
                    val companion = ServingSizeErrorFragment.Companion
                    // The error is wrapped in a ServingSizeDetailInfo and stored in the fragment's
                    // arguments bundle, which the fragment receives again if it is recreated.
                    val detailInfo = ServingSizeDetailInfo(null, error, 1, null)
                    val fragment = ServingSizeErrorFragment()
                    val bundle = Bundle()
                    MiscUtils2.putActionData(bundle, detailInfo)
                    fragment.setArguments(bundle)
                    // Replaces whatever fragment is in servingSizeErrorViewContainer. The
                    // transaction is then added to the back stack without a name, so Back pops the
                    // error fragment.
                    transaction.replace(R.id.servingSizeErrorViewContainer, fragment, null)
                    // Follows the FragmentTransaction rule that a transaction which disallows the
                    // back stack throws before the back-stack flag is set.
                    if (!transaction.allowAddToBackStack) {
                        throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
                    }
                    transaction.addToBackStack = true
                    transaction.backStackName = null
                    transaction.commit()
                } else if (b) {
                    (view as ServingSizeScalingExplanationActivity).showErrorState()
                } else {
                    (view as ServingSizeScalingExplanationActivity).showMainContent()
                }
                return Unit
            }
        }
    }
}
