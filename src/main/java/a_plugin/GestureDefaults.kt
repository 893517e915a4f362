/*
 * Declares a singleton that extends o and adds no members of its own.
 */
package a_plugin

import androidx.compose.foundation.gestures.o

object GestureDefaults : o()
