/*
 * Defines an abstract action bar contract in which subclasses must supply display options, show,
 * hide, setShowing, setHomeAsUpEnabled and setNavigationMode. Every other method is a default that
 * does nothing or returns false or null. The nested LayoutParams adds a gravity field to margin
 * layout params, and Tab declares the accessors a tab must provide.
 */
package a_plugin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppActionBar {
   public boolean collapseActionView() {
      return false;
   }

   public abstract int getDisplayOptions();

   /**
    * Returns null unless overridden, so callers asking for a themed context must handle its
    * absence.
    */
   public Context getThemedContext() {
      return null;
   }

   public abstract void hide();

   public boolean isOverflowShowing() {
      return false;
   }

   public boolean isShowing() {
      return false;
   }

   public void onConfigurationChanged() {
   }

   public void onDestroy() {
   }

   public boolean onKeyShortcut(int keyCode, KeyEvent event) {
      return false;
   }

   public boolean onMenuKeyEvent(KeyEvent event) {
      return false;
   }

   public boolean hasIcon() {
      return false;
   }

   public void setShowHideAnimationEnabled(boolean enabled) {
   }

   public abstract void setHomeAsUpEnabled(boolean enabled);

   public abstract void setShowing(boolean visible);

   public void invalidateOptionsMenu() {
   }

   /**
    * Returns null by default, so no action mode starts unless a subclass overrides this.
    */
   public ActionModeController startActionMode(ActionModeCallback callback) {
      return null;
   }

   public void setHomeButtonEnabled(boolean enabled) {
   }

   public void setTitleVisible(boolean visible) {
   }

   public abstract void setNavigationMode(int mode);

   public void setWindowTitle(CharSequence title) {
   }

   public abstract void show();

   public static class LayoutParams extends ViewGroup.MarginLayoutParams {
      public int gravity;

      public LayoutParams(int gravity) {
         // Delegates to the three-argument constructor with fixed width and height values.
         this(-2, -1, gravity);
      }

      public LayoutParams(int width, int height) {
         super(width, height);
         this.gravity = 8388627;
      }

      public LayoutParams(int width, int height, int gravity) {
         super(width, height);
         this.gravity = gravity;
      }

      public LayoutParams(LayoutParams source) {
         // The margin-params copy constructor is chosen here, so width, height and margins are
         // copied before the source's gravity is taken.
         super(source);
         this.gravity = 0;
         this.gravity = source.gravity;
      }

      public LayoutParams(Context context, AttributeSet attrs) {
         super(context, attrs);
         this.gravity = 0;
         // Reads gravity from index 0 of the ACTION_BAR_LAYOUT styled attributes, defaulting to 0,
         // then recycles the TypedArray.
         TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ACTION_BAR_LAYOUT);
         this.gravity = a.getInt(0, 0);
         a.recycle();
      }

      public LayoutParams(ViewGroup.LayoutParams source) {
         // Only width and height come from a plain ViewGroup.LayoutParams source; margins start at
         // zero and gravity is 0.
         super(source);
         this.gravity = 0;
      }
   }

   public abstract static class Tab {
      public abstract CharSequence getContentDescription();

      public abstract View getCustomView();

      public abstract Drawable getIcon();

      public abstract CharSequence getText();

      public abstract void select();
   }
}
