package a_plugin

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/** A dimension resource in dp. */
@Composable
@ReadOnlyComposable
fun dimenDp(@DimenRes id: Int): Dp = dimensionResource(id)
