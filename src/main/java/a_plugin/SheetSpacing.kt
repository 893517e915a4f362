/*
 * Composable accessors that turn the design system's spacing dimens into Dp. Being read-only
 * composables, they only read resources and emit no UI.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import com.garrorio.evromex.R

/** The design dimensions sheets lay their content out by. */
@Composable
@ReadOnlyComposable
fun sheetSpacing(): Dp = dimenDp(R.dimen.spacing_2s)

@Composable
@ReadOnlyComposable
fun sheetTopSpacing(): Dp = dimenDp(R.dimen.spacing_3s)

@Composable
@ReadOnlyComposable
fun sectionPadding(): Dp = dimenDp(R.dimen.spacing_2s)

@Composable
@ReadOnlyComposable
fun chipSpacing(): Dp = dimenDp(R.dimen.spacing_1s)
