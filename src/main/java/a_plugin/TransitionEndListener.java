/*
 * Animator listener bound to one AnimatedTransition that forwards a single animation stage to the
 * transition's stage listeners, chosen by callbackType. Type 0 reports starts by calling onStart
 * on each listener. Type 1 reports ends: it first marks the transition ended through
 * AnimatedTransition.markEnded, then calls onEnd on each listener. Events of the other stage, and
 * any other type, only reach the adapter's empty method. Listeners are skipped when the list is
 * null or the transition is suppressed.
 */
package a_plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final AnimatedTransition transition;

    public TransitionEndListener(AnimatedTransition transition2, int i) {
        this.callbackType = i;
        this.transition = transition2;
    }

    public final int callbackType;

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (callbackType) {
            case 1:
                super.onAnimationEnd(animation);
                AnimatedTransition transitionX = this.transition;
                // Marked before the listener check, so the mark happens even when listeners are
                // skipped.
                AnimatedTransition.markEnded(transitionX);
                ArrayList arrayList = transitionX.listeners;
                if (arrayList != null && !transitionX.suppressed) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((TransitionStageListener) it.next()).onEnd(transitionX);
                    }
                    break;
                }
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (callbackType) {
            case 0:
                super.onAnimationStart(animation);
                AnimatedTransition transitionX = this.transition;
                ArrayList arrayList = transitionX.listeners;
                if (arrayList != null && !transitionX.suppressed) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((TransitionStageListener) it.next()).onStart(transitionX);
                    }
                    break;
                }
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
