/*
 * Hosts the My Week screen as Compose content inside a fragment and shares the activity-scoped
 * MyWeekViewModel with it. The composition is disposed when the view tree's lifecycle is
 * destroyed, so it follows the fragment's view. Recipe ids emitted by the view model are sent to
 * the presenter as a recipe-detail action. Toast messages raised by the screen are mapped to
 * toolkit toast types and shown.
 */
package com.evromex.android.myweek.presentation

import a_plugin.MyWeekViewModel
import a_plugin.TabAnimation
import a_plugin.ToastMessage
import a_plugin.ToastType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.evromex.android.foundation.presentation.architecture.MvvmFragment
import com.garrorio.uicomponents.android.EvromexToast
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MyWeekFragment : MvvmFragment() {

    // Resolved on first access: the host activity's view model, the one the screen takes
    @JvmField
    val viewModelLazy: Lazy<Any?> = activityViewModel<MyWeekViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // Hosts the screen's composable content; the recipes opened on it are opened here
            setContent {
                // The lazy is typed Any?, so a cast is needed; first access resolves the view
                // model from the host activity.
                val viewModel = viewModelLazy.value as MyWeekViewModel
                // Keyed on the view model, so collection runs once per composition and is
                // cancelled when it leaves.
                LaunchedEffect(viewModel) { viewModel.openRecipe.collect(::openRecipe) }
                // remember keeps one TabAnimation across recompositions.
                MyWeekScreen(::showToast, tabAnimation = remember { TabAnimation() }, viewModel = viewModel)
            }
        }
    }

    fun openRecipe(recipeId: String) {
        // The recipe id is carried as the action's text.
        getPresenter().runActionWithText("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", recipeId)
    }

    private fun showToast(message: ToastMessage) {
        // Exhaustive: NEUTRAL is shown as an info toast, the others map by name.
        val type = when (message.type) {
            ToastMessage.Type.SUCCESS -> ToastType.SUCCESS
            ToastMessage.Type.NEUTRAL -> ToastType.INFO
            ToastMessage.Type.WARNING -> ToastType.WARNING
            ToastMessage.Type.ERROR -> ToastType.ERROR
        }
        // requireContext throws if the fragment is detached when a toast arrives.
        EvromexToast.makeFromResource(requireContext(), message.messageRes, messageType = type).show()
    }
}
