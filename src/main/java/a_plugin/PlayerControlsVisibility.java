/*
 * Drives how a media PlayerControlView is shown and hidden. The constructor looks up the control
 * sub-views by id and builds show, hide and overflow animators, and it also creates posted
 * runnables and listeners that call back into this object. controlsState records the current
 * visibility stage. setState hides the whole view in stage 2 and notifies visibility listeners on
 * every change. toggleVisibility and scheduleHide choose which animator to start or which delayed
 * hide to post. visibleViews keeps the sub-views made visible through setViewVisible.
 */
package a_plugin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.garrorio.evromex.R;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerControlsVisibility {
    /**
     * When true, setViewVisible keeps main controls in the layout but invisible.
     */
    public boolean minimalMode;
    /**
     * Set only in toggleVisibility while controlsState is 3.
     */
    public boolean pendingHide;
    public final PlayerControlView controlView;
    public final ControlsRunnable showRunnable;
    public final ControlsRunnable fadeOutRunnable;
    public final ControlsRunnable quickHideRunnable;
    public final ControlsRunnable hideRunnable;
    public final ControlsRunnable hideOnTouchRunnable;
    public final CallbackAdapter callbackAdapter;
    /**
     * When false, scheduleHide posts hideOnTouchRunnable with the full show timeout instead of the
     * regular hide runnables, and toggleVisibility always resets to stage 0.
     */
    public boolean timeoutEnabled;
    /**
     * Stage 2 means the whole control view is GONE. scheduleHide does nothing in stage 3, stage 1
     * gets a 2000 ms hide, and toggleVisibility does nothing in stage 4.
     */
    public int controlsState;
    /**
     * Filled by setViewVisible and queried by contains. Entries are view references in the order
     * they were made visible.
     */
    public final ArrayList visibleViews;
    public final View controlsBackground;
    public final ViewGroup centerControls;
    public final ViewGroup minimalControls;
    public final ViewGroup bottomBar;
    public final ViewGroup timeView;
    public final View progressView;
    public final ViewGroup basicControls;
    public final ViewGroup extraControls;
    public final ViewGroup extraControlsScrollView;
    public final View overflowShowButton;
    public final AnimatorSet hideControlsAnimator;
    public final AnimatorSet shrinkBottomBarAnimator;
    public final AnimatorSet hideFullyAnimator;
    public final AnimatorSet showControlsAnimator;
    public final AnimatorSet showFullAnimator;
    public final ValueAnimator overflowShowAnimator;
    public final ValueAnimator overflowHideAnimator;

    public PlayerControlsVisibility(PlayerControlView controlView) {
        this.controlView = controlView;
        this.showRunnable = new ControlsRunnable(this, 0);
        this.fadeOutRunnable = new ControlsRunnable(this, 3);
        this.quickHideRunnable = new ControlsRunnable(this, 4);
        this.hideRunnable = new ControlsRunnable(this, 5);
        this.hideOnTouchRunnable = new ControlsRunnable(this, 6);
        this.callbackAdapter = new CallbackAdapter(this, 2);
        this.timeoutEnabled = true;
        this.controlsState = 0;
        this.visibleViews = new ArrayList();
        this.controlsBackground = controlView.findViewById(R.id.exo_controls_background);
        this.centerControls = (ViewGroup) controlView.findViewById(R.id.exo_center_controls);
        this.minimalControls = (ViewGroup) controlView.findViewById(R.id.exo_minimal_controls);
        this.bottomBar = (ViewGroup) controlView.findViewById(R.id.exo_bottom_bar);
        this.timeView = (ViewGroup) controlView.findViewById(R.id.exo_time);
        this.progressView = controlView.findViewById(R.id.exo_progress);
        this.basicControls = (ViewGroup) controlView.findViewById(R.id.exo_basic_controls);
        this.extraControls = (ViewGroup) controlView.findViewById(R.id.exo_extra_controls);
        this.extraControlsScrollView = (ViewGroup) controlView.findViewById(R.id.exo_extra_controls_scroll_view);
        this.overflowShowButton = controlView.findViewById(R.id.exo_overflow_show);
        View overflowHideButton = controlView.findViewById(R.id.exo_overflow_hide);
        // The overflow listeners are attached only when both the show and hide buttons exist in
        // the layout, and both buttons get the same listener kind.
        if (this.overflowShowButton != null && overflowHideButton != null) {
            this.overflowShowButton.setOnClickListener(new ControlsClickListener(this, 2));
            overflowHideButton.setOnClickListener(new ControlsClickListener(this, 2));
        }
        // Fade-out animator shared by hideControlsAnimator and hideFullyAnimator, so its update
        // and end listeners fire whichever of the two sets runs it.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new ControlsUpdateListener(this, 3));
        ofFloat.addListener(new ControlsAnimatorListener(this, 0));
        // Fade-in animator shared in the same way by showControlsAnimator and showFullAnimator.
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat2.setInterpolator(new LinearInterpolator());
        ofFloat2.addUpdateListener(new ControlsUpdateListener(this, 0));
        ofFloat2.addListener(new ControlsAnimatorListener(this, 1));
        Resources resources = controlView.getResources();
        // dimension is how far the bottom bar slides to leave only a progress-bar-high strip on
        // screen, and dimension2 slides it out fully. For example, a 60 px bar and a 12 px
        // progress bar give 48 and 60.
        float dimension = resources.getDimension(R.dimen.exo_styled_bottom_bar_height) - resources.getDimension(R.dimen.exo_styled_progress_bar_height);
        float dimension2 = resources.getDimension(R.dimen.exo_styled_bottom_bar_height);
        AnimatorSet animatorSet = new AnimatorSet();
        this.hideControlsAnimator = animatorSet;
        animatorSet.setDuration(250L);
        animatorSet.addListener(new HideAnimatorListener(this, controlView, 0));
        // Partial hide: fades out while moving the progress view and bottom bar from 0 to
        // dimension, over 250 ms like every animator here.
        animatorSet.play(ofFloat).with(translateYAnimator(this.progressView, 0.0f, dimension)).with(translateYAnimator(this.bottomBar, 0.0f, dimension));
        AnimatorSet animatorSet2 = new AnimatorSet();
        this.shrinkBottomBarAnimator = animatorSet2;
        animatorSet2.setDuration(250L);
        animatorSet2.addListener(new HideAnimatorListener(this, controlView, 1));
        // Continues from the partially hidden position (dimension) to fully off screen
        // (dimension2), without fading.
        animatorSet2.play(translateYAnimator(this.progressView, dimension, dimension2)).with(translateYAnimator(this.bottomBar, dimension, dimension2));
        AnimatorSet animatorSet3 = new AnimatorSet();
        this.hideFullyAnimator = animatorSet3;
        animatorSet3.setDuration(250L);
        animatorSet3.addListener(new HideAnimatorListener(this, controlView, 2));
        // Full hide straight from 0 to dimension2 with the fade, in contrast to the two-step path
        // above.
        animatorSet3.play(ofFloat).with(translateYAnimator(this.progressView, 0.0f, dimension2)).with(translateYAnimator(this.bottomBar, 0.0f, dimension2));
        AnimatorSet animatorSet4 = new AnimatorSet();
        this.showControlsAnimator = animatorSet4;
        animatorSet4.setDuration(250L);
        animatorSet4.addListener(new ControlsAnimatorListener(this, 2));
        // Reverses the partial hide, from dimension back to 0, with the fade-in. toggleVisibility
        // starts it from stage 1.
        animatorSet4.play(ofFloat2).with(translateYAnimator(this.progressView, dimension, 0.0f)).with(translateYAnimator(this.bottomBar, dimension, 0.0f));
        AnimatorSet animatorSet5 = new AnimatorSet();
        this.showFullAnimator = animatorSet5;
        animatorSet5.setDuration(250L);
        animatorSet5.addListener(new ControlsAnimatorListener(this, 3));
        // Reverses the full hide, from dimension2 back to 0. toggleVisibility starts it from stage
        // 2.
        animatorSet5.play(ofFloat2).with(translateYAnimator(this.progressView, dimension2, 0.0f)).with(translateYAnimator(this.bottomBar, dimension2, 0.0f));
        // The overflow animators run a progress value between 0 and 1. Their update listeners are
        // separate instances from those of the fade animators above.
        this.overflowShowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.overflowShowAnimator.setDuration(250L);
        this.overflowShowAnimator.addUpdateListener(new ControlsUpdateListener(this, 1));
        this.overflowShowAnimator.addListener(new ControlsAnimatorListener(this, 4));
        this.overflowHideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.overflowHideAnimator.setDuration(250L);
        this.overflowHideAnimator.addUpdateListener(new ControlsUpdateListener(this, 2));
        this.overflowHideAnimator.addListener(new ControlsAnimatorListener(this, 5));
    }

    /**
     * Returns 0 for a null view. For example, a width of 100 with left and right margins of 8
     * gives 116. Views without margin layout params return their bare width.
     */
    public static int getWidthWithMargins(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            return params.leftMargin + params.rightMargin + width;
        }
        return width;
    }

    public static ObjectAnimator translateYAnimator(View view, float f, float f2) {
        // The property is set by name through reflection on View's setTranslationY, with f as the
        // start value and f2 as the end value.
        return ObjectAnimator.ofFloat(view, "translationY", f, f2);
    }

    /**
     * Matches by id only, so any view carrying one of these ids counts as a main control,
     * including the bottom bar itself.
     */
    public static boolean isMainControl(View view) {
        int id = view.getId();
        return id == R.id.exo_bottom_bar || id == R.id.exo_prev || id == R.id.exo_next || id == R.id.exo_rew || id == R.id.exo_rew_with_amount || id == R.id.exo_ffwd || id == R.id.exo_ffwd_with_amount;
    }

    /**
     * At progress 0 the extra controls sit one full width to the right and the time and basic
     * controls are opaque; at 1 the extra controls are in place and the others are transparent.
     * For example, 0.25 with a width of 200 gives translationX 150 and alpha 0.75. The translation
     * is truncated to a whole pixel.
     */
    public final void applyOverflowProgress(float progress) {
        View scrollView = this.extraControlsScrollView;
        if (scrollView != null) {
            scrollView.setTranslationX((int) ((1.0f - progress) * scrollView.getWidth()));
        }
        View time = this.timeView;
        if (time != null) {
            time.setAlpha(1.0f - progress);
        }
        View basic = this.basicControls;
        if (basic != null) {
            basic.setAlpha(1.0f - progress);
        }
    }

    public final boolean contains(View view) {
        // Returns false for null without searching. Otherwise it compares by equals over the list.
        return view != null && this.visibleViews.contains(view);
    }

    public final void postDelayedIfPositive(Runnable runnable, long j) {
        // Only negative delays are dropped. A delay of 0 is still posted and runs on a later pass
        // of the view's message queue.
        if (j < 0) {
            return;
        }
        this.controlView.postDelayed(runnable, j);
    }

    /**
     * Removes all four hide runnables so that at most the one posted next by scheduleHide stays
     * pending. showRunnable is not touched.
     */
    public final void cancelHideCallbacks() {
        this.controlView.removeCallbacks(this.hideOnTouchRunnable);
        this.controlView.removeCallbacks(this.fadeOutRunnable);
        this.controlView.removeCallbacks(this.hideRunnable);
        this.controlView.removeCallbacks(this.quickHideRunnable);
    }

    /**
     * Stage 3 returns before cancelling, so any hide already posted stays pending.
     */
    public final void scheduleHide() {
        if (this.controlsState == 3) {
            return;
        }
        cancelHideCallbacks();
        int showTimeoutMs = this.controlView.getShowTimeoutMs();
        // A show timeout of zero or less leaves no hide pending, because the cancel above already
        // ran.
        if (showTimeoutMs <= 0) {
            return;
        }
        if (!this.timeoutEnabled) {
            postDelayedIfPositive(this.hideOnTouchRunnable, showTimeoutMs);
        } else if (this.controlsState == 1) {
            postDelayedIfPositive(this.quickHideRunnable, 2000L);
        } else {
            postDelayedIfPositive(this.hideRunnable, showTimeoutMs);
        }
    }

    /**
     * z false makes the view GONE and forgets it, while z true makes it VISIBLE or INVISIBLE and
     * records it. add does not check for an existing entry, so each true call adds another entry
     * and each false call removes one.
     */
    public final void setViewVisible(View view, boolean z) {
        if (view == null) {
            return;
        }
        ArrayList visibleViews = this.visibleViews;
        if (!z) {
            view.setVisibility(8);
            visibleViews.remove(view);
            return;
        }
        // In minimal mode the main controls keep their place but are not shown.
        if (this.minimalMode && isMainControl(view)) {
            view.setVisibility(4);
        } else {
            view.setVisibility(0);
        }
        visibleViews.add(view);
    }

    /**
     * The previous stage is read before the new one is stored, so the comparisons below see the
     * transition.
     */
    public final void setState(int i) {
        int i2 = this.controlsState;
        this.controlsState = i;
        PlayerControlView controlView = this.controlView;
        // Entering stage 2 makes the control view GONE, and only leaving stage 2 makes it VISIBLE
        // again. Moves between other stages leave its visibility unchanged.
        if (i == 2) {
            controlView.setVisibility(8);
        } else if (i2 == 2) {
            controlView.setVisibility(0);
        }
        // Listeners are notified only on an actual change, so setting the same stage twice does
        // not notify them. Iterating a CopyOnWriteArrayList walks a snapshot, so changes to the
        // list during the loop do not disturb it.
        if (i2 != i) {
            for (VisibilityListener listener : (CopyOnWriteArrayList<VisibilityListener>) controlView.N) {
                controlView.getVisibility();
                ((PlayerView.a) listener).this$0.m();
            }
        }
    }

    /**
     * Without a timeout this always jumps to stage 0 with no animation and reschedules the hide.
     * In stage 0 no animator starts and only the hide is rescheduled.
     */
    public final void toggleVisibility() {
        if (!this.timeoutEnabled) {
            setState(0);
            scheduleHide();
            return;
        }
        switch (this.controlsState) {
            case 1:
                this.showControlsAnimator.start();
                break;
            case 2:
                this.showFullAnimator.start();
                break;
            case 3:
                // While stage 3 is in effect this only records that a hide was requested. The
                // scheduleHide call that follows returns at once in this stage.
                this.pendingHide = true;
                break;
            case 4:
                return;
        }
        scheduleHide();
    }
}
