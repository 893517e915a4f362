/*
 * A singleton subclass of h that adds no members of its own.
 */
package a_plugin

import androidx.compose.foundation.gestures.h

object ScrollConfig : h()
