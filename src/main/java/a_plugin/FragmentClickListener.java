/*
 * Click listener for the add-to-created-recipes error fragment that closes the host activity.
 */
package a_plugin;

import android.app.Activity;
import android.view.View;

import com.evromex.android.customerrecipes.presentation.edit.AddToCreatedRecipesErrorFragment;

public final class FragmentClickListener implements View.OnClickListener {
   public final int type;
   public final AddToCreatedRecipesErrorFragment fragment;

   public FragmentClickListener(AddToCreatedRecipesErrorFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      FragmentBase host = this.fragment;
      // Type 0 and every other type do the same thing: finish the fragment's host activity.
      // Nothing happens when getHostActivity returns null.
      switch(type) {
      case 0:
         AddToCreatedRecipesErrorFragment.Companion companion = AddToCreatedRecipesErrorFragment.Companion;
         Activity activity = host.getHostActivity();
         if (activity != null) {
            activity.finish();
         }

         return;
      default:
         AddToCreatedRecipesErrorFragment.Companion otherCompanion = AddToCreatedRecipesErrorFragment.Companion;
         Activity otherActivity = host.getHostActivity();
         if (otherActivity != null) {
            otherActivity.finish();
         }

      }
   }
}
