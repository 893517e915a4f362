/*
 * View binding that holds a root and a content ConstraintLayout. getRoot returns the root, so the
 * content layout is reached only through its field.
 */
package a_plugin;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout rootLayout;

   public ConstraintViewBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
