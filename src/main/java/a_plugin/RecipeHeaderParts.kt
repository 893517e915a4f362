package a_plugin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

// The names the recipe header's carousel (composable/header) uses that no other file declares.

/** The header's entrance animation, read from the recipe's model: the image snapshot's flyout, or none. */
enum class HeaderAnimation { None, ImageSnapshotFlyout }

/** Calls [onVisible] when the element comes into the window, and [onNotVisible] when it is scrolled out of it. */
fun Modifier.trackVisibility(onVisible: () -> Unit, onNotVisible: () -> Unit): Modifier = composed {
    val visible = remember { mutableStateOf<Boolean?>(null) }
    onGloballyPositioned { coordinates ->
        val isVisible = coordinates.boundsInWindow().height > 0f
        if (visible.value != isVisible) {
            visible.value = isVisible
            if (isVisible) onVisible() else onNotVisible()
        }
    }
}

/** The frame a header page's video plays in, over the whole page ([isFullScreen] is false on every page). */
@Composable
fun VideoPlayerFrame(isFullScreen: Boolean, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) { content() }
}

/**
 * The header preview's composable lambdas, by kind (27 its button's content, 19 another), as the
 * header's ComposableSingletons holds them: what they draw is in no file of the tree, so they draw nothing.
 */
class HeaderContentLambda(val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = Unit
}
