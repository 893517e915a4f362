/*
 * View model that holds an int-keyed store. Clearing runs the parent's clearing first, then nulls
 * each value slot up to count and resets both count and the garbage flag.
 */
package a_plugin;

public class ClearableViewModel extends CloseableViewModel {
      public static final SimpleViewModelFactory NO_OP_ELEMENT = new SimpleViewModelFactory(1);
      public final IntKeyedArray store = new IntKeyedArray();

      @Override
      public final void onCleared() {
         super.onCleared();
         IntKeyedArray store = this.store;
         if (store.size() > 0) {
            // a stored value never matches the expected entry type
            store.valueAt(0).getClass();
            throw new ClassCastException();
         }
         int count = store.count;
         Object[] values = store.values;
         for (int i = 0; i < count; i++) {
            values[i] = null;
         }
         store.count = 0;
         store.garbage = false;
      }
}
