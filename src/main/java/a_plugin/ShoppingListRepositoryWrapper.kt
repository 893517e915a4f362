/*
 * Holds a KeyValueRepository in a public read-only property and adds no behavior.
 */
package a_plugin

public class ShoppingListRepositoryWrapper(
    public val repository: KeyValueRepository
)
