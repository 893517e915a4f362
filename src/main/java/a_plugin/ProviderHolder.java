/*
 * Holds a provider and puts a new DefaultProvider in place of a null argument, so the provider
 * field is never null.
 */
package a_plugin;

public class ProviderHolder {
   public final ProviderContract provider;

   public ProviderHolder(ProviderContract provider) {
      if (provider == null) {
         provider = new DefaultProvider();
      }

      this.provider = provider;
   }
}
