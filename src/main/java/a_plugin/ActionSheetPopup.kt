package a_plugin

import a_plugin.AndroidApiCompat.setStatusBarAppearance
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.Animator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.core.graphics.ColorUtils

/**
 * A full-window popup that holds an action sheet layout: the window behind is dimmed, the sheet
 * slides up from the bottom and slides back down when dismissed animated. The host saves the
 * status bar colour and light flag here before the sheet darkens it; dismiss puts them back.
 */
class ActionSheetPopup(
    private val window: Window,
    view: View
) : PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {

    var savedStatusBarColor: Int = Color.TRANSPARENT
    var wasLightStatusBar: Boolean = false

    /** The status bar colour while the sheet shows: the saved colour under the same dim as the window. */
    val statusBarAppearance: Int?
        get() = ColorUtils.compositeColors(SCRIM_COLOR, savedStatusBarColor)

    private val scrim = ColorDrawable(SCRIM_COLOR)

    /** Fades the dim in and moves the sheet up from below the window's bottom edge. */
    val slideUpAnimatorSet: AnimatorSet
        get() = AnimatorSet().apply {
            val content = contentView
            content.translationY = window.decorView.height.toFloat()
            playTogether(
                ObjectAnimator.ofInt(scrim, "alpha", 0, 255),
                ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, content.translationY, 0f)
            )
            duration = ANIMATION_DURATION_MS
        }

    init {
        setBackgroundDrawable(scrim)
    }

    /** Slides the sheet down before dismissing when animated; otherwise dismisses at once. */
    fun dismissAnimated(animated: Boolean) {
        if (!isShowing) return
        if (!animated) {
            dismiss()
            return
        }
        val content = contentView
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofInt(scrim, "alpha", 255, 0),
                ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, content.translationY, content.height.toFloat())
            )
            duration = ANIMATION_DURATION_MS
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }
            })
            start()
        }
    }

    override fun dismiss() {
        super.dismiss()
        window.setStatusBarAppearance(wasLightStatusBar, savedStatusBarColor)
    }

    private companion object {
        const val SCRIM_COLOR = 0x99000000.toInt()
        const val ANIMATION_DURATION_MS = 250L
    }
}
