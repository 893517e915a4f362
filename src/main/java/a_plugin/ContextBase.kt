package a_plugin

import android.content.Context
import androidx.navigation.NavController

/**
 * Open for subclassing. It only passes the context on to NavController.
 */
open class ContextBase(context: Context) : NavController(context)
