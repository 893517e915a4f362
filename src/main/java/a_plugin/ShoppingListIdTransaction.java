/*
 * One class that serves three callback roles, each casting the two Object fields differently, so
 * an instance only works in the role it was built for. As a ResultConsumer it reports a position
 * discontinuity to an AudioListener. As compute it passes the item and the next index to the
 * owner's callback. As a Realm transaction it marks a recipe as synced and sets the recipe's id
 * from the list entry at index.
 */
package a_plugin;

import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb;

import io.realm.Realm;

import java.util.ArrayList;

public final class ShoppingListIdTransaction implements ResultConsumer, Realm.Transaction, ListenerMarker {
   public final Object first;
   public final Object second;
   public final int index;

   public ShoppingListIdTransaction(PlayerListener first, PlayerListener second, int index) {
      this.index = index;
      this.first = first;
      this.second = second;
   }

   @Override
   public void invoke(Object o) {
      PlayerListener oldPosition = (PlayerListener) this.first;
      PlayerListener newPosition = (PlayerListener) this.second;
      AudioListener listener = (AudioListener) o;
      int i = androidx.media3.exoplayer.b.S0;
      int index = this.index;
      // Both overloads are called: first with only index, then with the old and new positions and
      // index.
      listener.onPositionDiscontinuity(index);
      listener.onPositionDiscontinuity(oldPosition, newPosition, index);
   }

   @Override
   public Object compute() {
      CallbackOwner owner = (CallbackOwner) this.first;
      CallbackItem item = (CallbackItem) this.second;
      // The callback receives index plus one, so a stored 0 becomes 1.
      owner.callback.onIndex(item, this.index + 1);
      return null;
   }

   @Override
   public void execute(Realm realm) {
      ShoppingListRecipeDb recipe = (ShoppingListRecipeDb) this.first;
      ArrayList ids = (ArrayList) this.second;
      recipe.setSyncedAdd(true);
      // index must be within the bounds of ids, or get throws. A null entry is replaced before
      // setId, so setId never receives null.
      String id = (String) ids.get(this.index);
      String value = id;
      if (id == null) {
         value = "";
      }

      recipe.setId(value);
   }

   /**
    * Takes the int first, unlike the other constructor. It accepts any objects for the compute and
    * Realm roles.
    */
   public ShoppingListIdTransaction(int index, Object first, Object second) {
      this.first = first;
      this.second = second;
      this.index = index;
   }
}
