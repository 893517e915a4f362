package a_plugin

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

/** A dimension resource in dp. */
@Composable
@ReadOnlyComposable
fun dimenDp(@DimenRes id: Int): Dp = dimensionResource(id)

/** A string resource, as Compose's stringResource reads it. */
@Composable
@ReadOnlyComposable
fun getStringRes(@StringRes resId: Int): String = stringResource(resId)
