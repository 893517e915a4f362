/*
 * Combines two ManagedReadModel lists and a flag into one CreatedRecipes.LoadDataResult, keeping
 * their argument order.
 */
package a_plugin

object RecipeListsCombiner : Combiner3<List<ManagedReadModel>,
        List<ManagedReadModel>,
        Boolean,
        CreatedRecipes.LoadDataResult> {
    override fun apply(
        created: List<ManagedReadModel>,
        downloadedRecipeIds: List<ManagedReadModel>,
        t3: Boolean,
    ): CreatedRecipes.LoadDataResult = CreatedRecipes.LoadDataResult(created, downloadedRecipeIds, t3)
}
