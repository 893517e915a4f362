/*
 * For each load-data result, takes the first emission of all collection types and maps it together
 * with that result through CollectionsResultMapper.
 */
package a_plugin

internal class LoadDataResultMapper(
    val viewModel: MyRecipesViewModel
) : RxFunction<MyRecipesViewModel.LoadDataResult, Any> {
    override fun apply(loadDataResult: MyRecipesViewModel.LoadDataResult): Any =
        viewModel
            .loadAllCollectionTypes()
            .firstOrError()
            .map(CollectionsResultMapper(loadDataResult))
}
