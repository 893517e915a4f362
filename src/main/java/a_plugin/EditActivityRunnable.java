/*
 * An RxJava action that turns user interaction and the action button back on for the presenter's
 * view, cast to PictureEditActivity. The kind value picks one of two branches, and both run the
 * same steps, so every kind gives the same result.
 */
package a_plugin;

import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity;
import io.reactivex.rxjava3.functions.Action;

public final class EditActivityRunnable implements Action {
   public final int kind;
   public final RecipeImagePresenter presenter;

   public EditActivityRunnable(RecipeImagePresenter presenter, int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      RecipeImagePresenter presenter = this.presenter;
      switch (kind) {
         case 0: {
            // The cast needs the presenter's view to be a PictureEditActivity; any other
            // implementation fails with ClassCastException.
            CustomerRecipeImageView view = presenter.view;
            ((PictureEditActivity) view).setInteractionEnabled(true);
            ((PictureEditActivity) view).getBinding().actionButton.setEnabled(true);
            return;
         }
         default: {
            CustomerRecipeImageView view = presenter.view;
            ((PictureEditActivity) view).setInteractionEnabled(true);
            ((PictureEditActivity) view).getBinding().actionButton.setEnabled(true);
            return;
         }
      }
   }
}
