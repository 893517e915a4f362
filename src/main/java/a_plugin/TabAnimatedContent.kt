/*
 * Content lambda for animated tab switching. When invoked with the target tab, it hands that tab
 * to the animated content scope's show, together with a remembered TabPageContent built from the
 * captured arguments and the target tab.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TabAnimatedContent(private val animatedContent: AnimatedContentScope, private val enabled: Boolean, private val modifier: Modifier, private val tabState: TabAnimation, private val onTabChange: (Any?) -> Unit, private val content: (Any?,Any?,Any?) -> Unit, private val onTabSelected: (Any?) -> Unit, private val colorScheme: WeekPagerState, private val onDismiss: (Any?) -> Unit) : Function4<AnimatedContentTransitionScope, Tab, Composer, Int, Unit> {
    override fun invoke(transitionScope: AnimatedContentTransitionScope, targetTab: Tab, composer: Composer, changed: Int) {
        // Infix calls evaluate left to right, so the flags are ((changed shr 3) and 0xe) or 0x30.
        // For example, changed = 0x28 gives 5, then 4, then 0x34.
        animatedContent.show(targetTab,
            ComposeLambdas.rememberLambda(1394084057, TabPageContent(targetTab, enabled, modifier, tabState, onTabChange, content, onTabSelected, colorScheme, onDismiss), composer),
            composer, changed shr 3 and 0xe or 0x30)
    }
}
