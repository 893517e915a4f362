/*
 * Wraps a view. The deprecated constructors accept a position and a tag but keep only the view,
 * while Builder keeps the view and position and has a mutable tag.
 */
package a_plugin;

import android.view.View;

public final class ViewWrapper {
   public final View view;

   @Deprecated
   public ViewWrapper(View view, int position) {
      this(view, position, (String)null);
   }

   @Deprecated
   public ViewWrapper(View view, int position, String tag) {
      this.view = view;
   }

   public static final class Builder {
      public String tag;
      public final View view;
      public final int position;

      public Builder(View view, int position) {
         this.view = view;
         this.position = position;
      }
   }
}
