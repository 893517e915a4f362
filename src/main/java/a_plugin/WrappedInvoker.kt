/*
 * A no-argument function object that stores one of three argument sets under a mode tag and, when
 * invoked, casts them back and runs the matching action. Each public constructor fixes the mode,
 * so the casts in invoke hold only for values passed in through those constructors.
 */
package a_plugin

import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.onSubmitButtonClick
import kotlin.jvm.internal.Ref

/**
 * The constructors take their arguments in different orders, but each maps them onto the same
 * target, first and second slots.
 */
class WrappedInvoker private constructor(
    private val mode: Int,
    private val flag: Boolean,
    private val target: Any?,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {

    constructor(target: ErrorMessageState, first: String, second: (Any?) -> Any?, flag: Boolean) :
        this(0, flag, target, first, second)

    constructor(target: LifecycleCallbacks, flag: Boolean, first: () -> Unit, second: () -> Unit) :
        this(1, flag, target, first, second)

    constructor(flag: Boolean, target: Ref.BooleanRef, first: () -> Unit, second: () -> Unit) :
        this(2, flag, target, first, second)

    /**
     * Modes 0 and 2 return whatever the called function returns; any mode other than 0 or 1 takes
     * the last branch.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> {
            val w = target as ErrorMessageState
            val x = first as String
            val y = second as (Any?) -> Any?
            `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.d(w, x, y, flag)
        }
        1 -> {
            val w = target as LifecycleCallbacks
            val x = first as () -> Unit
            val y = second as () -> Unit
            // Mode 1 applies the enabled flag first, then replaces both callbacks, and returns
            // Unit.
            w.updateEnabled(flag)
            w.onStartAction = x
            w.onStopAction = y
            Unit
        }
        else -> {
            val w = target as Ref.BooleanRef
            val x = first as () -> Unit
            val y = second as () -> Unit
            onSubmitButtonClick(flag, w, x, y)
        }
    }
}
