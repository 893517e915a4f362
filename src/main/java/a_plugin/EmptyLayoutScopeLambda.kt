/*
 * A private lambda that accepts a v.a and does nothing.
 */
package a_plugin

import androidx.compose.ui.layout.v

private val EmptyLayoutScopeLambda = { _: v.a ->
}
