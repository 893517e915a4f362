/*
 * Accepts a source string without reading it. When either sync flag is set, it clears the
 * presenter's shouldSync flag and then runs the customer recipes sync action with the value
 * "true".
 */
package a_plugin

internal class CustomerRecipesSyncTrigger(
    val hasRecipesToSync: Boolean,
    val hasCustomerRecipesToSync: Boolean,
    val viewModel: CustomerRecipePresenter
) : ThrowingConsumer<String> {
    override fun accept(source: String) {
        if (hasRecipesToSync || hasCustomerRecipesToSync) {
            viewModel.shouldSync = false
            viewModel.runAction("com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC", "true")
        }
    }
}
