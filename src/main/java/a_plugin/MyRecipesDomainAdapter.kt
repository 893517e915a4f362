package a_plugin

class MyRecipesDomainAdapter(
    @JvmField val imageSize: String
) : ResultProvider {
    override fun resolve(input: ShoppingListViewModelInput): Any? {
        // input must be a CollectionDomainModelWrapper, or a ClassCastException is thrown.
        return map(input as CollectionDomainModelWrapper)
    }

    fun map(domainModel: CollectionDomainModelWrapper): CollectionListViewModel {
        // The collection's own image (CollectionUiMapper, out, previewed a custom list's recipes); its recipes are counted.
        return domainModel.collection.let { CollectionListViewModel(it.id, ListType.MANAGED, it.title, listOfNotNull(it.imageUrl?.buildAnalyticsTag("72x72", imageSize)),
            it.offlineAvailable, false, sortDate = it.created, sortTitle = it.title, recipeItemCount = it.size) }
    }
}
