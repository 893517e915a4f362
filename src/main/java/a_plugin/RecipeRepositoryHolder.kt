/*
 * Holds a RecipeRepository3 in a public JVM field.
 */
package a_plugin

class RecipeRepositoryHolder(repository: RecipeRepository3) {
    @JvmField
    val repository: RecipeRepository3 = repository
}
