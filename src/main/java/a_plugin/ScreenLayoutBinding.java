/*
 * Holds the views of a screen layout for view binding, with the outer NestedScrollView as root.
 */
package a_plugin;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.garrorio.uicomponents.android.GarrorioTextView;

public final class ScreenLayoutBinding implements androidx.viewbinding.ViewBinding {
   public final NestedScrollView scrollView;
   public final ImageView illustrationImage;
   public final GarrorioTextView screenSubtitle;
   public final GarrorioTextView screenTitle;
   public final NestedScrollView slotsScrollView;

   /**
    * The arguments come in a different order from the fields, and layoutContainer is stored as
    * slotsScrollView, so callers must pass the views in this signature's order.
    */
   public ScreenLayoutBinding(NestedScrollView scrollView, GarrorioTextView screenTitle, ImageView illustrationImage, GarrorioTextView screenSubtitle, NestedScrollView layoutContainer) {
      this.scrollView = scrollView;
      this.screenTitle = screenTitle;
      this.illustrationImage = illustrationImage;
      this.screenSubtitle = screenSubtitle;
      this.slotsScrollView = layoutContainer;
   }

   @Override
   public final View getRoot() {
      // Returns the outer scroll view, not slotsScrollView.
      return this.scrollView;
   }
}
