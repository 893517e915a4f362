package a_plugin

import androidx.compose.runtime.MutableState
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import kotlinx.coroutines.CoroutineScope

// Clears the pending flag once and notifies the presenter, but only while isVisible holds
fun resetFlag(
    isVisible: Boolean,
    activity: RecipeDetailActivity,
    flag: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    if (flag.value && isVisible) {
        // Presenter is called before the flag clears; rerunning with the flag false does nothing.
        activity.presenter.setFlag(true)
        flag.value = false
    }
}
