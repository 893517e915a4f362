/*
 * Holds whether the creation options show and their action items.
 */
package a_plugin

data class CustomerRecipesCreationOptionsViewModel(
    val showCreationOptions: Boolean,
    val actionItemList: List<ActionItem>,
)
