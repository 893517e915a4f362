package base

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment

/**
 * The base of the screens written before BaseActivity's view-model form; it gives them the same
 * members.
 */
abstract class LegacyBaseActivity : BaseActivity() {
    /** Shows [fragment] in the screen's content (R.id.content), in place of the one shown. */
    fun showFragment(fragment: MvpFragment) = MvpActivity.replaceFragment(this, fragment)
}
