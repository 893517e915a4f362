/*
 * Marker interface that adds no members of its own to RecipeSecurity.
 */
package a_plugin;

public interface ImportSource extends RecipeSecurity {
}
