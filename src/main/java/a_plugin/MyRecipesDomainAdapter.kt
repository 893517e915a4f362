package a_plugin

class MyRecipesDomainAdapter(
    @JvmField val myRecipesMapper: CollectionUiMapper
) : ResultProvider {
    override fun resolve(input: ShoppingListViewModelInput): Any? {
        // input must be a CollectionDomainModelWrapper, or a ClassCastException is thrown.
        return map(input as CollectionDomainModelWrapper)
    }

    fun map(domainModel: CollectionDomainModelWrapper): CollectionListViewModel {
        return ComposeCheck.toImmutable(myRecipesMapper.mapToUiModel(domainModel))
    }
}
