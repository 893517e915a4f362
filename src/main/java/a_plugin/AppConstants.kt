/*
 * Abstract base whose constructor runs ensureInitialized before any subclass initialization.
 */
package a_plugin

abstract class AppConstants {

    init {
        ensureInitialized()
    }

    companion object {
        val defaultOption = Product.Ingredient.EListener
    }
}
