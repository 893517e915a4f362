/*
 * Builds the rows of the shopping list's ingredient sections. buildIngredientSections gathers the
 * recipe ingredients with the wanted owned flag and groups those with an ingredient reference by
 * reference, unit and optional flag. addGroupedIngredients turns each group into one row.
 * Ingredients without a reference get a row each, and their quantity text goes through
 * toQuantityModel and formatRange. The section builders wrap additional items and owned rows with
 * their header objects.
 */
package a_plugin

/*
 * The ingredient rows of the shopping list: equal ingredients of several recipes (same ingredient,
 * unit and optional flag) are shown as one row with their quantities added up.
 */

fun mapAdditionalItems(ingredients: ArrayList<AdditionalItem>): ArrayList<IngredientItem2> =
    ingredients
        .sortedBy { it.name }
        .map { item ->
            IngredientItem2(
                id = listOf(IngredientLocalId(item.id, item.localId)),
                name = item.name,
                iconUrl = item.icon?.buildAnalyticsTag("80x80", null),
                owned = item.isOwned,
                ownedTimestamp = item.ownedTimestamp,
                isAdditionalItem = true
            )
        }
        .toCollection((arrayListOf()))

/**
 * A range maps to a range view model and a single value to a value view model. Any other quantity,
 * or null, gives null, which formatRange shows as "".
 */
fun RecipeQuantity?.toQuantityModel(): Duration2? =
    when (this) {
        is QuantityRange -> QuantityRangeViewModel(
            from!!,
            to!!
        )
        is QuantityValue -> QuantityValueViewModel(
            value!!
        )
        else -> null
    }


/**
 * Name, icon, unit, owned state, category and optional flag come from the group's first entry,
 * while the ids of all entries are kept so the row stands for each of them.
 */
fun ArrayList<IngredientItem2>.addGroupedIngredients(
    groups: List<RecipeIngredientGroup>,
) {
    if (groups.isEmpty()) {
        return
    }

    val ids = groups.map { IngredientLocalId(it.id, it.localId) }
    val ingredient = groups.first()

    // Only the first entry decides whether quantities are summed. buildIngredientSections splits
    // each group first, so every entry in a group either has a quantity or lacks one.
    val quantity: RecipeQuantity? = if (groups.first().quantity != null) {
        // Missing single values count as 0, and a group with no single values sums to 0.
        val (fixedValues, rangeValues) = groups.partition { it.quantity is QuantityValue }
        val fixedSum = QuantityValue(
            value = fixedValues.sumOf { (it.quantity as QuantityValue).value ?: 0.0 }
        )
        if (rangeValues.isNotEmpty()) {
            val rangeSum = QuantityRange(
                from = rangeValues.sumOf { (it.quantity as QuantityRange).from ?: 0.0 },
                to = rangeValues.sumOf { (it.quantity as QuantityRange).to ?: 0.0 }
            )
            // The fixed sum is added to both ends of the range. For example, values 2 and 3 with a
            // range of 1-2 give 6-7.
            val fixedValue = fixedSum.value
            QuantityRange(
                from = fixedValue?.let { value -> rangeSum.from?.plus(value) },
                to = fixedValue?.let { value -> rangeSum.to?.plus(value) }
            )
        } else {
            fixedSum
        }
    } else {
        null
    }

    // With quantity text "2" and unit "kg" the row shows "2 kg". With no quantity the trim leaves
    // just the unit.
    val quantityText: String = formatRange(quantity.toQuantityModel())

    add(
        IngredientItem2(
            id = ids,
            name = ingredient.ingredientNotation,
            iconUrl = ingredient.icon?.buildAnalyticsTag("80x80", null),
            quantity = ingredient.unitNotation?.let { "$quantityText $it".trim() } ?: quantityText,
            owned = ingredient.isOwned,
            ownedTimestamp = ingredient.ownedTimestamp,
            isAdditionalItem = false,
            categoryRef = ingredient.categoryRef,
            optional = ingredient.optional
        )
    )
}


fun List<Recipe>.buildIngredientSections(owned: Boolean): ArrayList<IngredientItem2> {
    // Every recipe's ingredients go into one list, so the same ingredient from several recipes can
    // land in one group.
    val ingredients = asSequence()
        .flatMap { it.recipeIngredientGroups }
        .filter { it.isOwned == owned }
        .toList()

    val sections = ArrayList<IngredientItem2>()
    // Ingredients with an empty reference cannot be matched to others, so each becomes its own row
    // after all grouped rows.
    ingredients
        .partition { it.ingredientRef.isNotEmpty() }
        .let { (mappable, nonMappable) ->
            mappable
                .groupBy { IngredientKey(it.ingredientRef, it.unitRef, it.optional) }
                .forEach { groupList ->
                    groupList.value.partition { it.quantity == null }
                        .let { (withoutQuantity, withQuantity) ->
                            sections.addGroupedIngredients(withQuantity)
                            // Entries of one key without a quantity become a second row next to
                            // the summed one, so an ingredient can show twice.
                            sections.addGroupedIngredients(withoutQuantity)
                        }
                }

            sections.addAll(
                nonMappable
                    .map { item ->
                        val quantityText = formatRange(item.quantity.toQuantityModel())
                        IngredientItem2(
                            id = listOf(IngredientLocalId(item.id, item.localId)),
                            name = item.ingredientNotation,
                            iconUrl = item.icon?.buildAnalyticsTag("80x80", null),
                            quantity = item.unitNotation?.let { "$quantityText $it".trim() }
                                ?: quantityText,
                            owned = item.isOwned,
                            ownedTimestamp = item.ownedTimestamp,
                            isAdditionalItem = false,
                            categoryRef = item.categoryRef,
                            optional = item.optional
                        )
                    }
            )
        }
    return sections
}


/**
 * The quantity text of a row: a value or a range "from-to", with whole numbers shown without
 * decimals; no quantity gives "".
 */
fun formatRange(quantity: Duration2?): String = when (quantity) {
    is QuantityValueViewModel -> formatAmount(quantity.value)
    is QuantityRangeViewModel -> "${formatAmount(quantity.from)}-${formatAmount(quantity.to)}"
    null -> ""
}

/**
 * Trailing zeros are dropped and plain notation is kept, so 2.0 gives "2", 1.50 gives "1.5" and
 * 10.0 gives "10".
 */
private fun formatAmount(value: Double): String = java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()

/**
 * Only items not yet owned are listed, under their header and sorted by name. With none, the
 * section is empty and has no header.
 */
fun buildAdditionalItemsSection(additionalItems: List<AdditionalItem>): ArrayList<Any> {
    val nonOwnedAdditionalItems = ArrayList<AdditionalItem>()
    additionalItems.forEach {
        if (!it.isOwned) {
            nonOwnedAdditionalItems.add(it)
        }
    }

    val section = ArrayList<Any>()
    if (nonOwnedAdditionalItems.isNotEmpty()) {
        section.add(
            AdditionalItem2.ADDITIONAL_ITEM
        )
        section.addAll(mapAdditionalItems(nonOwnedAdditionalItems))
    }
    return section
}

/**
 * Owned rows follow an optional divider and their header, with the most recently owned first. An
 * empty input gives an empty section.
 */
fun buildOwnedItemsSection(ownedRecipeItems: ArrayList<IngredientItem2>, showDivider: Boolean): ArrayList<Any> {
    val section = ArrayList<Any>()
    if (ownedRecipeItems.isNotEmpty()) {
        if (showDivider) {
            section.add(
                DividerItem.instance
            )
        }
        section.add(
            ItemsYouHave
        )
        section.addAll(
            ownedRecipeItems.sortedByDescending { it.ownedTimestamp }
        )
    }
    return section
}
