/*
 * Provides one shared Store through ValueProvider; get returns the value of a holder that wraps a
 * StoreSupplier, cast to Store.
 */
package a_plugin;

public final class SharedStore2 implements ValueProvider {
   public static final SharedStore2 INSTANCE = new SharedStore2();
   public final SupplierHolder store;

   public SharedStore2() {
      StoreSupplier supplier = new StoreSupplier();
      store = new SupplierHolder(supplier);
   }

   @Override
   public final Object get() {
      return (Store)store.value;
   }
}
