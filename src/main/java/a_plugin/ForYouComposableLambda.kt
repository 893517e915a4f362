/*
 * The composable body for the For You fragment, chosen by kind. On each call it either runs its
 * branch or, when Compose allows the group to be skipped, jumps to the group end. Kind 0 builds
 * the plugin context from the fragment's activity and view-model plugin host. It then wraps a new
 * kind-1 instance as a keyed composable lambda, so the screen is composed under that context.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.evromex.android.foryou.presentation.view.ForYouFragment
import com.evromex.android.foryou.presentation.view.composable.ForYouScreen
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.plugin.PluginContext

// Kind 0 provides the plugin context and hosts kind 1, which draws the screen.
class `ForYouComposableLambda`(val `fragment`: ForYouFragment, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // A value of 2 in the low two bits of changed marks the parameters as unchanged,
                // which lets the composer skip this group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The cast throws when the activity is null or is not an MvpActivity.
                    val activity = fragment.activity as MvpActivity
                    val pluginContext = PluginContext(activity, fragment.viewModel.pluginHost)
                    provideCompositionLocal(
                        LocalPluginContext.provides(pluginContext),
                        keyedComposableLambda(-31524723, ForYouComposableLambda(fragment, 1), composer),
                        composer,
                        56
                    )
                } else {
                    // Skipping keeps whatever this group composed last time.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every kind other than 0 lands here and draws ForYouScreen from the fragment's
                // view model, with the same skip check.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ForYouScreen(fragment.viewModel, null, null, null, null, null, null, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
