/*
 * Base bottom-sheet dialog fragment for presenter-driven screens: it shows error and success
 * toasts, binds the presenter in onStart and unbinds it in onStop and again in onDestroy. Once the
 * view exists the sheet opens fully expanded, cannot be dragged or closed by an outside tap, and
 * dismisses with animation. When shouldExpand returns true, back finishes the hosting activity
 * instead of only closing the sheet.
 */
package com.evromex.android.foundation.presentation.mvp

import a_plugin.BasePresenter
import a_plugin.ErrorDisplay
import a_plugin.ToastType

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.annotation.StringRes

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrorio.uicomponents.android.EvromexToast

abstract class MvpBottomSheetDialogFragment : BottomSheetDialogFragment(), ErrorDisplay {

    abstract fun getPresenter(): BasePresenter
    abstract fun shouldExpand(): Boolean

    override fun showError(@StringRes resId: Int, vararg formatArgs: Any?) {
        EvromexToast.makeFromResource(
            this.requireContext(),
            resId,
            *formatArgs,
            messageType = ToastType.ERROR
        ).show()
    }

    override fun showSuccess(@StringRes resId: Int, vararg formatArgs: Any?) {
        EvromexToast.makeFromResource(
            this.requireContext(),
            resId,
            *formatArgs,
            messageType = ToastType.SUCCESS
        ).show()
    }

    @CallSuper
    override fun onDestroy() {
        // onStop has already unbound by now, so the presenter must accept onUnbind twice in a row.
        getPresenter().onUnbind()
        super.onDestroy()
    }

    override fun showErrorMessage(message: String) {
        EvromexToast.make(
            this.requireContext(),
            message,
            ToastType.ERROR,
            0
        ).show()
    }

    override fun onStart() {
        super.onStart()
        getPresenter().onBind()
    }

    @CallSuper
    override fun onStop() {
        getPresenter().onUnbind()
        super.onStop()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dialog is null when the fragment is not shown as a dialog, and then none of this setup
        // happens.
        dialog?.run {
            val activity = requireActivity()
            val expandCheck = shouldExpand()
            setCanceledOnTouchOutside(false)
            (this as BottomSheetDialog).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
                dismissWithAnimation = true
                if (expandCheck) {
                    // The callback is tied to the dialog's lifecycle and takes over back handling
                    // from the default dismiss.
                    onBackPressedDispatcher.addCallback(this) {
                        activity.finish()
                    }
                }
            }
        }
    }

}
