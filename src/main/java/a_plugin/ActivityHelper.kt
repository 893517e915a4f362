package a_plugin

import android.app.Activity

/** A helper the home screen keeps for itself; its hidden code uses it. */
class ActivityHelper(val activity: Activity)
