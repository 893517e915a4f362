package a_plugin

import android.transition.Transition
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment

/** When the screen's enter transition ends, the search field takes the focus and the keyboard. */
class EnterTransitionListener(private val fragment: MyRecipeSearchFragment) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        if (fragment.view != null) KeyboardHelper.focusAndShowKeyboard(fragment.binding.searchText)
    }

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
