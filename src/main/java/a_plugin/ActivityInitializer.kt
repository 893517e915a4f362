/*
 * Acts as a zero-argument factory whose result depends on caseIndex: 0 reports the activity fully
 * drawn, 1 builds a FullyDrawnReporter, 2 registers a new RegistryEntry, 3 builds a view-model
 * factory from the intent extras, and any other value builds a back-press dispatcher.
 */
package a_plugin

import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.activity.ComponentActivity

internal class ActivityInitializer(
    private val activity: ComponentActivity,
    private val caseIndex: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> ComponentActivity.Z.let { activity.reportFullyDrawn() }
        // The callback is a case-0 instance, so this reporter ends in activity.reportFullyDrawn().
        1 -> FullyDrawnReporter(activity.z, ActivityInitializer(activity, 0))
        // The new entry is passed to activity.f().c.b before being returned.
        2 -> ComponentActivity.Z.let { RegistryEntry().also { activity.f().c.b(it) } }
        // A null intent gives null extras instead of throwing.
        3 -> ComponentActivity.Z.let { ActivityViewModelFactory(activity.application, activity, if (activity.intent != null) activity.intent.extras else null) }
        else -> ComponentActivity.Z.let { BackPressDispatcher(OnBackPressedLambda(activity, 1)).also { if (Build.VERSION.SDK_INT >= 33) { if (Looper.myLooper() != Looper.getMainLooper()) Handler(Looper.getMainLooper()).post(TaskRunnable3(9, activity, it)) else activity.c.a(LifecycleEventDispatcher2(0, it, activity)) } } }
    }
}
