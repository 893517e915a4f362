package a_plugin

/** A created recipe's edit page, which takes the recipe's picture. */
interface RecipeEditView : ImageUploadView
