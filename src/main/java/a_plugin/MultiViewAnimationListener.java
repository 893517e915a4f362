/*
 * Applies one ViewUpdater to several views on every animation frame, in array order.
 */
package a_plugin;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import java.util.Collection;

public class MultiViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final View[] views;
   public final ViewUpdater updater;

   /**
    * Factory that uses AnimatedPropertyUpdater(16) for the given views.
    */
   public static MultiViewAnimationListener forViews(final View... vs) {
      return new MultiViewAnimationListener(new AnimatedPropertyUpdater(16), vs);
   }

   @SuppressLint("LambdaLast")
   public MultiViewAnimationListener(final ViewUpdater updater, final Collection<View> views) {
      this.updater = updater;
      // Copies the collection into a fresh array, so later changes to the collection are not seen.
      this.views = views.toArray(new View[0]);
   }

   @SuppressLint("LambdaLast")
   public MultiViewAnimationListener(final ViewUpdater updater, final View... views) {
      this.updater = updater;
      // Keeps the caller's array itself, so changes made to it after construction show up on later
      // frames.
      this.views = views;
   }

   @Override
   public final void onAnimationUpdate(final ValueAnimator animator) {
      for(final View view : this.views) {
         this.updater.update(animator, view);
      }
   }
}
