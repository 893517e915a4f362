package a_plugin

data class ServingSizeSelectionUIState(
    val variants: List<ServingSizeVariantViewModel> = emptyList(),
    val selectedFilter: BowlFilter = BowlFilter.ALL,
    val selectedRecipeId: String = ""
) {
    /**
     * Computed once at construction. Variants with an empty serving size are always dropped, even
     * under ALL.
     */
    val filteredVariants = variants
        .filter { it.servingSize.isNotEmpty() }
        .filter {
            when (selectedFilter) {
                BowlFilter.ALL -> true
                BowlFilter.REGULAR_BOWL -> !it.isXPressBowl
                BowlFilter.X_PRESS_BOWL -> it.isXPressBowl
            }
        }
}
