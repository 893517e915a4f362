/*
 * Pairs a ComponentActivity with an ActivityResultRegistration that starts out null.
 */
package a_plugin

import androidx.activity.ComponentActivity

class ActivityBinder(val activity: ComponentActivity) {
    var helper: ActivityResultRegistration? = null
}
