/*
 * Drives an IME insets animation through a WindowInsetsAnimationController. onReady stores the
 * controller and resumes the pending continuation with it. onFinished and onCancelled both call
 * reset, which finishes a ready controller, resumes any waiter with null and clears controller,
 * continuation and job. cancel resumes the waiter and finishes the controller without clearing the
 * fields, leaving that to the callbacks that follow finish.
 */
package a_plugin

import android.os.CancellationSignal
import android.view.View
import android.view.WindowInsetsAnimationControlListener
import android.view.WindowInsetsAnimationController

class ImeAnimationController(
    imeState: ImeInsetsState,
    view: View,
    sides: InsetsSides,
    density: ScreenDensity
) : NestedScrollHandler, WindowInsetsAnimationControlListener {
    val imeState: ImeInsetsState
    val view: View
    var controller: WindowInsetsAnimationController? = null
    var job: AnimationJob? = null
    var continuation: ControllerContinuation? = null
    init {
        this.imeState = imeState
        this.view = view
        CancellationSignal()
    }

    fun reset() {
        if (controller?.isReady == true) {
            // Finishes at the shown position when the IME visible flag is true, otherwise at the
            // hidden position.
            controller?.finish((imeState.visible.value as Boolean))
        }

        controller = null
        // A continuation still waiting here receives null instead of a controller.
        continuation?.resume(null, CancellationHandlers.onReset)

        continuation = null
        job?.n(AnimationEnded())

        job = null
    }
    
    fun cancel() {
        continuation?.resume(null, CancellationHandlers.onCancel)

        job?.cancel(null)

        val controller = controller
        if (controller != null) {
            // Ends shown unless the insets already equal the hidden insets, so a partly opened IME
            // stays open.
            controller.finish(controller.currentInsets != controller.hiddenStateInsets)
        }
    }
    
    override fun onCancelled(controller: WindowInsetsAnimationController?) {
        reset()
    }
    
    override fun onFinished(controller: WindowInsetsAnimationController?) {
        reset()
    }

    // Unsupported: always throws after reading the components.
    override suspend fun onPostFling_RZ2iAVY(consumed: Long, available: Long): Any? {
        VelocityComponents.x(available)
        VelocityComponents.y(available)
        throw NullPointerException()
    }

    override fun onPostScroll_DzOQY0M(consumed: Long, available: Long, source: Int): Long {
        Float.fromBits((available shr 32).toInt())
        Float.fromBits((available and 0xffffffffL).toInt())
        throw NullPointerException()
    }

    override suspend fun onPreFling_QWom1Mo(available: Long): Any? {
        VelocityComponents.x(available)
        VelocityComponents.y(available)
        throw NullPointerException()
    }

    override fun onPreScroll_OzD1aCk(available: Long, source: Int): Long {
        Float.fromBits((available shr 32).toInt())
        Float.fromBits((available and 0xffffffffL).toInt())
        throw NullPointerException()
    }
    
    override fun onReady(controller: WindowInsetsAnimationController?, types: Int) {
        this.controller = controller
        continuation?.resume(controller, ReadyCancellationHandler())
        // Cleared so the continuation is resumed only once; later resets find nothing to resume.
        continuation = null
    }
}
