/*
 * Fills accessibility node info for a RecyclerView item by first delegating to the helper's
 * default item delegate, then finding the item's adapter position. Actions go to that same default
 * delegate unchanged.
 */
package a_plugin;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
   public final ListAccessibilityDelegate helper;

   public RecyclerAccessibilityDelegate(ListAccessibilityDelegate helper) {
      super();
      this.helper = helper;
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      ListAccessibilityDelegate helper = this.helper;
      // Default info is set before anything else, so it is present even when the adapter check
      // below returns early.
      helper.defaultItemDelegate.onInitializeAccessibilityNodeInfo(host, info);
      RecyclerView recyclerView = helper.recyclerView;
      // Adapter position of the host view, or -1 when it is not attached
      RecyclerView.o holder = RecyclerView.O(host);
      int position = -1;
      if(holder != null) {
         RecyclerView owner = holder.r;
         if(owner != null) {
            position = owner.L(holder);
         }
      }
      RecyclerView.a adapter = recyclerView.getAdapter();
      // Adapters other than ItemAdapter end the method here.
      if(!(adapter instanceof ItemAdapter)) {
         return;
      }
      ((ItemAdapter) adapter).getItem(position);
   }

   @Override
   public final boolean performAccessibilityAction(View host, int action, Bundle args) {
      return this.helper.defaultItemDelegate.performAccessibilityAction(host, action, args);
   }
}
