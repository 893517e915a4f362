/*
 * Base fragment for presenter-driven screens: error and success toasts, presenter bound from
 * onStart to onStop with onUnbind again in onDestroy, the screen id sent on resume and the screen
 * name cleared on pause. Its companion helpers open action sheets on the hosting MvpActivity, and
 * onViewCreated hands a view with the toolbar id to the host when the host implements
 * FragmentCallback.
 */
package com.evromex.android.foundation.presentation.mvp

import a_plugin.ActionItem
import a_plugin.ActionSheetPopup
import a_plugin.BasePresenter
import a_plugin.ErrorDisplay
import a_plugin.FragmentCallback
import a_plugin.Recipe
import a_plugin.ToastType

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.garrorio.uicomponents.android.EvromexToast

abstract class MvpFragment : Fragment(), ErrorDisplay {

    companion object {


        /**
         * The context is cast to MvpActivity, so this throws ClassCastException for any other
         * host; the popup gets an empty dismiss block.
         */
        fun showPopupWindow(
            fragment: MvpFragment,
            @LayoutRes layoutId: Int,
            initBlock: View.(ActionSheetPopup) -> Unit
        ) {
            (fragment.requireContext() as MvpActivity)
                .showActionSheet(layoutId, initBlock, {})
        }

        /**
         * Same cast as above; forwards to showActionSheetWithDefaults, so the sheet has no title
         * and no section.
         */
        fun showActionSheet(
            fragment: MvpFragment,
            selectedRecipe: Recipe? = null,
            actionItems: List<ActionItem>,
            onCancel: (() -> Unit)? = null,
            onActionItemClick: (ActionItem, Int, Int) -> Unit,
            onDismissBlock: () -> Unit = {},
            onPostDismiss: (() -> Unit)? = null
        ) {
            MvpActivity.showActionSheetWithDefaults(
                fragment.requireContext() as MvpActivity,
                selectedRecipe,
                actionItems,
                onCancel,
                onActionItemClick,
                onDismissBlock,
                onPostDismiss
            )
        }
    }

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

    abstract fun getPresenter(): BasePresenter

    @CallSuper
    override fun onDestroy() {
        // Follows the onUnbind in onStop, so a destroyed fragment's presenter is unbound twice.
        getPresenter().onUnbind()
        super.onDestroy()
    }

    /**
     * Empty unless overridden; sent to resumeScreen on every resume.
     */
    protected open fun getScreenId(): String = ""

    override fun showErrorMessage(message: String) {
        EvromexToast.make(
            this.requireContext(),
            message,
            ToastType.ERROR,
            0
        ).show()
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        getPresenter().params.getAnalyticsTracker().lastScreenName = ""
    }

    /**
     * Not marked CallSuper, unlike the other lifecycle overrides, so an override may leave out
     * resumeScreen.
     */
    override fun onResume() {
        super.onResume()
        val sId = getScreenId()
        getPresenter().resumeScreen(sId)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        getPresenter().onBind()
    }

    override fun onStop() {
        getPresenter().onUnbind()
        super.onStop()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findViewById returns null when the layout has no toolbar, and then nothing is set up.
        view.findViewById<Toolbar>(com.garrorio.evromex.R.id.toolbar)?.let {
            if (requireContext() is FragmentCallback) {
                (requireContext() as FragmentCallback).setupToolbar(it)
            }
        }
    }
}
