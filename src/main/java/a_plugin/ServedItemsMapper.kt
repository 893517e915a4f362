package a_plugin

class ServedItemsMapper(
    private val deps: ServedRecipesDependencies
) : RxFunction<List<ServedItem>, Single<ServedItemsWrapper>> {

    override fun apply(
        servedItems: List<ServedItem>
    ): Single<ServedItemsWrapper> {

        val recipeCards = servedItems.filterIsInstance<CardContent.RecipeCard>()

        // Without recipe cards, no fetch is made and recipes stays empty.
        if (recipeCards.isEmpty()) {
            return Single.just(
                ServedItemsWrapper(
                    servedItems = servedItems,
                    recipes = emptyList()
                )
            )
        }

        // Duplicate ids are dropped so each recipe is requested once, in order of first
        // appearance.
        val recipeIds = recipeCards
            .map(CardContent.RecipeCard::recipeId)
            .toList()
            .distinct()

        // One SearchResult holding only its id is built for each distinct id.
        return (deps.recipesInformationLoader as RecipesInformationLoader).fetchRecipes(recipeIds)
            .h(
                recipeIds.map { recipeId ->
                    SearchResult(
                        id = recipeId
                    )
                }
            )
            .g(ServedItemsFunction(servedItems, 1))
    }
}
