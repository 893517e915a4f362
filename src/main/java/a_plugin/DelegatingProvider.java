/*
 * Exposes a CustomerRecipesState as a StateProvider by keeping it in a public final field.
 */
package a_plugin;

public final class DelegatingProvider implements StateProvider {
    public final CustomerRecipesState delegate;

    public DelegatingProvider(CustomerRecipesState customerRecipesState) {
        this.delegate = customerRecipesState;
    }

}
