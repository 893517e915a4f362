package a_plugin

data class ServingSizeSelectionUIState(
    val variants: List<ServingSizeVariant> = emptyList(),
    val selectedFilter: BowlFilter = BowlFilter.ALL,
    val selectedRecipeId: String = ""
) {
    /**
     * Computed once at construction. Variants with an empty headline are always dropped, even
     * under ALL.
     */
    val filteredVariants = variants
        .filter { it.headlineText.isNotEmpty() }
        .filter {
            when (selectedFilter) {
                BowlFilter.ALL -> true
                BowlFilter.REGULAR_BOWL -> !it.isXPressBowl
                BowlFilter.X_PRESS_BOWL -> it.isXPressBowl
            }
        }
}
