// Stand-in for NavDisplay of androidx.navigation3:navigation3-ui, which the registry here does not
// serve (only navigation3-runtime 1.0.0 is). It has only what the plugin host calls: it shows the
// top entry of the back stack, built by entryProvider and wrapped by the entry decorators (saved
// state, view models), and sends system back to onBack while more than one entry is on the stack.
// The transition specs are accepted but not animated: the top entry is swapped at once.
package androidx.navigation3.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.rememberDecoratedNavEntries

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
@Composable
fun <T : Any> NavDisplay(
    backStack: List<T>,
    onBack: () -> Unit = {},
    entryDecorators: List<NavEntryDecorator<*>> = emptyList(),
    transitionSpec: (AnimatedContentTransitionScope<*>) -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    popTransitionSpec: (AnimatedContentTransitionScope<*>) -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    predictivePopTransitionSpec: (AnimatedContentTransitionScope<*>, Int) -> ContentTransform = { _, _ -> fadeIn() togetherWith fadeOut() },
    entryProvider: (key: T) -> NavEntry<T>,
) {
    require(backStack.isNotEmpty()) { "NavDisplay backstack cannot be empty" }
    val entries = rememberDecoratedNavEntries(backStack, entryDecorators as List<NavEntryDecorator<T>>, entryProvider)
    BackHandler(enabled = backStack.size > 1) { onBack() }
    val top = entries.last()
    key(top.contentKey) {
        top.Content()
    }
}
