/*
 * Turns a ShoppingListViewModelInput into an untyped Object result.
 */
package a_plugin;

public interface ResultProvider {
   Object resolve(ShoppingListViewModelInput input);
}
