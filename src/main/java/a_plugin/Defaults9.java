/*
 * Holds one shared IndexedProvider, created once when the interface is first initialized.
 */
package a_plugin;

public interface Defaults9 {
   IndexedProvider DEFAULT_INSTANCE = createDefaultInstance();

   static IndexedProvider createDefaultInstance() {
      new DefaultsInitializer();
      return new IndexedProvider(15);
   }
}
