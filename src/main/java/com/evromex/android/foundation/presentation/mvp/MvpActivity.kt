/*
 * Base activity for presenter-driven screens: it shows error and success toasts, swaps fragments
 * into the content container and hosts two kinds of action sheet. One is a popup window inflated
 * from a layout; the other is a Compose bottom sheet whose rows and callbacks live in actionItems
 * and actionSheetState and are drawn by a ComposeView added once to the content root.
 * contentVisible gates the Compose sheet, and dismissActionSheet closes either kind and clears the
 * callbacks. The subclass's presenter supplies the language for the base context, is bound from
 * onStart to onStop and receives the screen id on each resume.
 */
package com.evromex.android.foundation.presentation.mvp

import a_plugin.ActionItem
import a_plugin.ActionSheetDismissListener
import a_plugin.ActionSheetPopup
import a_plugin.ActionSheetState
import a_plugin.ActionSheetViews
import a_plugin.AndroidApiCompat
import a_plugin.BasePresenter
import a_plugin.DetailItem
import a_plugin.ErrorDisplay
import a_plugin.FragmentCallback
import a_plugin.MealTimeSection
import a_plugin.MiscUtils2
import a_plugin.Recipe
import a_plugin.SharedEmpty
import a_plugin.SharedEmptyAlternate
import a_plugin.ToastType
import a_plugin.createLocalizedContext
import a_plugin.setComposeViewContent

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.garrorio.uicomponents.android.EvromexToast

@SuppressLint("Registered")
abstract class MvpActivity : AppCompatActivity(), ErrorDisplay, FragmentCallback {

    /**
     * True while the Compose sheet should be drawn; MealTimeAdSection draws nothing while it is
     * false.
     */
    protected val contentVisible = mutableStateOf(false)
    /**
     * Rows of the current Compose sheet, replaced by each showActionSheetWithItems and also used
     * to work out an action row's position.
     */
    private val actionItems = mutableStateOf(emptyList<DetailItem>())
    /**
     * Callbacks of the sheet now shown; null when there is none, after an action is chosen, and
     * after any dismissActionSheet.
     */
    private var actionSheetState: ActionSheetState? = null
    /**
     * Created with the first Compose sheet and reused by every later one.
     */
    private var composeView: ComposeView? = null
    /**
     * The context received in attachBaseContext, kept before the presenter's language is applied
     * to it.
     */
    private var baseContext: Context? = null
    /**
     * The layout-based sheet; showActionSheet opens no second one while this one still has a
     * content view.
     */
    private var popup: ActionSheetPopup? = null

    companion object {

        /**
         * An animation resource of 0 means no animation, here for the pop-enter and pop-exit
         * slots.
         */
        private const val NO_FLAGS = 0

        /**
         * Replaces whatever is in the content container with the fragment, without adding a
         * back-stack entry; with useAnimation the new fragment fades in and the old one fades out.
         * Given data becomes the fragment's only arguments, replacing any it had; with null data
         * its arguments are left as they are. commit is asynchronous, so the swap has not happened
         * yet on return.
         */
        fun replaceFragment(
            activity: MvpActivity,
            fragment: MvpFragment,
            data: Parcelable? = null,
            useAnimation: Boolean = false
        ) {
            val transaction = activity.supportFragmentManager.beginTransaction().apply {
                if (useAnimation) {
                    setCustomAnimations(
                        com.garrorio.evromex.R.anim.fade_in,
                        com.garrorio.evromex.R.anim.fade_out,
                        NO_FLAGS,
                        NO_FLAGS
                    )
                }
            }

            data?.let {
                val bundle = Bundle()
                MiscUtils2.putActionData(bundle, it)
                fragment.arguments = bundle
            }
            transaction.replace(com.garrorio.evromex.R.id.content, fragment)
            transaction.commit()
        }

        /**
         * Public way into the protected showActionSheetWithItems: no title and no meal-time
         * section are passed, so the sheet always ends with SharedEmpty.
         */
        fun showActionSheetWithDefaults(
            activity: MvpActivity,
            selectedRecipe: Recipe? = null,
            actionItems: List<ActionItem>,
            onCancel: (() -> Unit)? = null,
            onActionItemClick: (ActionItem, Int, Int) -> Unit,
            onDismissBlock: () -> Unit = {},
            onPostDismiss: (() -> Unit)? = null
        ) {
            activity.showActionSheetWithItems(
                selectedRecipe,
                actionItems,
                onCancel,
                onActionItemClick,
                null,
                onDismissBlock,
                onPostDismiss,
                null
            )
        }
    }

    /**
     * Empty by default; MvpFragment passes its toolbar here when the host implements
     * FragmentCallback, so a subclass overrides this to set the toolbar up.
     */
    override fun setupToolbar(toolbar: Toolbar) {}

    override fun showError(@StringRes resId: Int, vararg formatArgs: Any?) {
        EvromexToast.makeFromResource(
            this,
            resId,
            *formatArgs,
            messageType = ToastType.ERROR
        ).show()
    }

    override fun showSuccess(@StringRes resId: Int, vararg formatArgs: Any?) {
        EvromexToast.makeFromResource(
            this,
            resId,
            *formatArgs,
            messageType = ToastType.SUCCESS
        ).show()
    }

    abstract fun getPresenter(): BasePresenter

    /** This activity while it can still show a dialog (printing); null once it is finishing or destroyed. */
    val activityContext: Context?
        get() = takeUnless { isFinishing || isDestroyed }

    /**
     * Empty unless overridden; passed to the presenter's resumeScreen on every resume.
     */
    protected open fun getScreenId(): String = ""

    /**
     * This runs before onCreate, so a subclass's getPresenter must already return a presenter with
     * params at this point. A null context reaches super as null.
     */
    override fun attachBaseContext(newContext: Context?) {
        baseContext = newContext
        super.attachBaseContext(newContext?.createLocalizedContext(getPresenter().params.language))
    }

    override fun showErrorMessage(message: String) {
        EvromexToast.make(
            this,
            message,
            ToastType.ERROR,
            0
        ).show()
    }

    /**
     * Inflates layoutId into a new ActionSheetPopup over this window, lets initBlock set up the
     * view with the popup as its argument, then slides the popup in from the bottom. The current
     * status bar color and light-status flag are stored on the popup before the status bar
     * appearance is changed.
     */
    fun showActionSheet(
        @LayoutRes layoutId: Int,
        initBlock: View.(ActionSheetPopup) -> Unit,
        onDismissBlock: View.() -> Unit
    ) {
        // An action sheet that still has its content is already showing
        if (popup?.contentView != null) return
        // Reached only when there is no popup or its content view is null, so any leftover popup
        // is dismissed before the field is replaced.
        popup?.dismiss()
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so layout params on the layout's root element are not applied.
        val view = inflater.inflate(layoutId, null)
        popup = ActionSheetPopup(window, view).apply {
            initBlock(view, this)
            setOnDismissListener(
                ActionSheetDismissListener(
                    onDismissBlock,
                    view,
                    this@MvpActivity
                )
            )
            // On API 30 and above clipping is turned off, letting the popup reach past the screen
            // edges.
            if (VERSION.SDK_INT >= VERSION_CODES.R) {
                setClippingEnabled(false)
            }
            val window = window
            savedStatusBarColor = window.statusBarColor
            // True only when the light-status-bar flag is set in the decor view's system UI
            // visibility.
            wasLightStatusBar =
                (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            with(AndroidApiCompat) {
                window.setStatusBarAppearance(
                    false,
                    statusBarAppearance
                )
            }
            // Anchored to the decor's root view at the bottom edge with no offset.
            showAtLocation(window.decorView.rootView, Gravity.BOTTOM, 0, 0)
            slideUpAnimatorSet.start()
        }
    }


    /**
     * Builds the Compose sheet's rows in a fixed order: optional title, optional recipe, one row
     * per action, then SharedEmpty, or SharedEmptyAlternate when a section is given. For example a
     * recipe with two actions and no section gives RecipeItem, ActionItem, ActionItem,
     * SharedEmpty. The new callbacks replace any earlier ones, then setComposeContent makes the
     * sheet visible.
     */
    protected fun showActionSheetWithItems(
        selectedRecipe: Recipe?,
        actionItems: List<ActionItem>,
        onCancel: (() -> Unit)?,
        onActionItemClick: (ActionItem, Int, Int) -> Unit,
        itemsTitle: String?,
        onDismissBlock: () -> Unit,
        onPostDismiss: (() -> Unit)?,
        selectedSection: MealTimeSection?
    ) {
        val isShowSection = selectedSection != null
        val items = mutableListOf<DetailItem>().apply {
            itemsTitle?.let {
                add(DetailItem.DescriptionItem(it))
            }
            selectedRecipe?.let {
                add(DetailItem.RecipeItem(it))
            }
            actionItems.forEach {
                add(DetailItem.ActionItem(it))
            }
            if (!isShowSection) {
                add(SharedEmpty)
            } else {
                add(SharedEmptyAlternate)
            }
        }
        // toList stores a copy, so the builder list is not shared with the state.
        this.actionItems.value = items.toList()
        actionSheetState = ActionSheetState(onActionItemClick, onCancel, onDismissBlock, onPostDismiss)
        setComposeContent{
            MealTimeAdSection(selectedSection = selectedSection)
        }
    }

    /**
     * The action sheet itself: shown while contentVisible is true, with the items and callbacks
     * of the latest showActionSheetWithItems. An action row reports its position among the action
     * rows and their count, then the sheet closes. Every close (an action, cancel, back, swipe or
     * outside tap) runs the dismiss block, dismissActionSheet and then onPostDismiss.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun MealTimeAdSection(selectedSection: MealTimeSection?) {
        if (!contentVisible.value) return
        // Captured during composition, so close and the click handler keep this sheet's callbacks
        // even after actionSheetState is cleared.
        val state = actionSheetState
        val close: () -> Unit = {
            state?.onDismissBlock?.invoke()
            dismissActionSheet(true)
            state?.onPostDismiss?.invoke()
        }
        ModalBottomSheet(onDismissRequest = close) {
            ActionSheetViews.renderActionSheetContent(
                items = actionItems.value,
                onActionItemClick = { item, _ ->
                    val actions = actionItems.value.filterIsInstance<DetailItem.ActionItem>()
                    state?.onActionItemClick?.invoke(item.actionItem, actions.indexOf(item), actions.size)
                    actionSheetState = null
                    close()
                },
                onRecipeItemClick = {},
                modifier = Modifier,
                onCancel = close,
                mealTimeSection = selectedSection,
            )
        }
    }

    /**
     * Marks the sheet visible, then either gives the existing ComposeView the new content or, on
     * first use, creates one, adds it to the activity's content root and sets its content there.
     * The view stays attached afterwards; later sheets only swap its content.
     */
    private fun setComposeContent(content: @Composable () -> Unit) {
        contentVisible.value = true
        composeView?.also {
            it.setComposeViewContent(content)
        } ?: createComposeView().also {
            composeView = it
            requireViewById<ViewGroup>(android.R.id.content)
                .addView(it)
            it.setComposeViewContent(content)
        }
    }

    /**
     * Hides whichever kind of sheet is open; animated only affects the popup.
     */
    fun dismissActionSheet(animated: Boolean) {
        popup?.dismissAnimated(animated)
        contentVisible.value = false
        // onCancel runs on every dismissal made here, except after a chosen action, which clears the
        // state first. The state is then cleared, so it fires at most once per sheet.
        actionSheetState?.onCancel?.invoke()
        actionSheetState = null
    }

    /**
     * The default strategy disposes the composition when the view is detached from the window.
     */
    private fun createComposeView() =
        ComposeView(this).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
        }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // The tracker's last screen name stays empty while paused; the next resume passes the
        // screen id to resumeScreen again.
        getPresenter().params.getAnalyticsTracker().lastScreenName = ""
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        val sId = getScreenId()
        getPresenter().resumeScreen(sId)
    }

    /**
     * The presenter is bound only between onStart and onStop, so it follows the activity's
     * visibility.
     */
    @CallSuper
    override fun onStart() {
        super.onStart()
        getPresenter().onBind()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        getPresenter().onUnbind()
    }
}
