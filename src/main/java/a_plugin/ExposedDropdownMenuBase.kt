/*
 * Shared composable for an exposed dropdown menu. It keeps the popup on screen while the menu is
 * expanded or still animating, and it updates the scale origin each time the position provider
 * reports anchor and menu bounds. Subclasses decide how the content is sized against the anchor.
 */
package a_plugin

import androidx.compose.material.internal.ExposedDropdownMenuPopup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

abstract class ExposedDropdownMenuBase {
  @Composable
  fun ExposedDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: MenuScrollState = rememberMenuScrollState(),
    content: @Composable (MenuColumnScope.() -> Unit),
  ) {
    // Created once with false and retargeted on every recomposition, so the transition state sees
    // each change of expanded.
    val expandedState = remember { ExpandedTransitionState(false) }
    expandedState.targetState = expanded
    // the popup stays while the menu is shown or still animating
    if (expandedState.currentState || expandedState.targetState) {
      val transformOriginState = remember { mutableStateOf(MenuTransformOrigin.Center) }
      val density = LocalDensity.current
      // Remembered so one callback instance writes into the same origin state across
      // recompositions.
      val onPositionCalculated = remember {
        { anchorBounds: MenuBounds, menuBounds: MenuBounds ->
          transformOriginState.value = calculateTransformOrigin(anchorBounds, menuBounds)
        }
      }
      ExposedDropdownMenuPopup(
        onDismissRequest,
        MenuPositionProvider(MenuOffset.Zero, density, onPositionCalculated),
      ) {
        ExposedDropdownMenuContent(
          expandedState,
          transformOriginState,
          scrollState,
          modifier.exposedDropdownSize(),
          content,
        )
      }
    }
  }

  /**
   * Subclasses supply the sizing; matchAnchorWidth defaults to true.
   */
  abstract fun Modifier.exposedDropdownSize(matchAnchorWidth: Boolean = true): Modifier
}
