/*
 * Tests buildIngredientSections, which merges ingredient rows across recipes, and the builders for
 * the owned-items and additional-items sections. Merging groups rows by the ingredient reference.
 * The tests also show which rows stay apart: rows with a different unit, an optional flag, no
 * quantity, no reference, or a different owned state.
 */
package a_plugin

import org.junit.Assert.assertEquals
import org.junit.Test

// Equal ingredients of several recipes become one shopping list row with the quantities added up.
class ShoppingListIngredientsTest {

    /**
     * The reference defaults to the name, and the unit is always "g".
     */
    private fun ingredient(localId: String, name: String, quantity: RecipeQuantity?, ref: String = name, owned: Boolean = false) =
        RecipeIngredientGroup(localId, localId, owned, null, null, quantity, "g", name, "baking", ref, "unit-g", false)

    /**
     * Every recipe shares the id "r" and the title "Cake"; only the ingredients differ.
     */
    private fun recipe(vararg ingredients: RecipeIngredientGroup) =
        Recipe("r", "l", "", "Cake", null, ingredients.toList(), false)

    // The row takes the first recipe's notation of the ingredient.
    @Test
    fun equalIngredientsOfTwoRecipesAreAddedUp() {
        val rows = listOf(
            recipe(ingredient("a", "flour", QuantityValue(200.0))),
            recipe(ingredient("b", "plain flour", QuantityValue(50.25), ref = "flour"), ingredient("c", "sugar", QuantityValue(100.0))),
        ).buildIngredientSections(owned = false)
        // 200.0 + 50.25 = 250.25; a whole number prints without a decimal part, as in "100 g".
        assertEquals(listOf("flour" to "250.25 g", "sugar" to "100 g"), rows.map { it.name to it.quantity })
        // The merged row keeps the local ids of both source ingredients, in the order the recipes
        // were given.
        assertEquals(listOf("a", "b"), rows[0].id.map { it.localId })
    }

    // Rows of another unit or optional flag are not added in, and rows without a quantity keep a row of their own.
    @Test
    fun otherUnitsOptionalOnesAndRowsWithoutQuantityStayApart() {
        fun flour(id: String, quantity: RecipeQuantity?, unit: String = "g", optional: Boolean = false) =
            RecipeIngredientGroup(id, id, false, null, null, quantity, unit, "flour", "baking", "flour", unit, optional)
        val rows = listOf(recipe(flour("a", QuantityValue(200.0)), flour("b", QuantityValue(1.0), unit = "cup"), flour("c", QuantityValue(50.0), optional = true), flour("d", null)))
            .buildIngredientSections(owned = false)
        // All four rows share the reference "flour", yet none merge. Row d has no quantity and
        // shows only its unit "g"; it comes right after a, and the cup row and the optional row
        // follow.
        assertEquals(listOf("a" to "200 g", "d" to "g", "b" to "1 cup", "c" to "50 g"), rows.map { it.id.single().localId to it.quantity })
    }

    @Test
    fun aValueIsAddedToBothEndsOfARange() {
        val rows = listOf(
            recipe(ingredient("a", "eggs", QuantityValue(1.0)), ingredient("b", "eggs", QuantityRange(1.0, 3.0))),
        ).buildIngredientSections(owned = false)
        // 1 + 1 = 2 and 1 + 3 = 4, so the merged row reads "2-4 g".
        assertEquals(listOf("2-4 g"), rows.map { it.quantity })
    }

    @Test
    fun ingredientsWithoutReferenceAndOwnedOnesStayApart() {
        val recipes = listOf(
            recipe(ingredient("a", "salt", null, ref = ""), ingredient("b", "salt", null, ref = ""), ingredient("c", "milk", QuantityValue(1.0), owned = true)),
        )
        // Both "salt" rows have an empty reference, so each keeps a row of its own; the owned milk
        // row is left out here.
        assertEquals(listOf("a", "b"), recipes.buildIngredientSections(owned = false).map { it.id.single().localId })
        // owned = true returns only the owned milk row.
        assertEquals(listOf("milk"), recipes.buildIngredientSections(owned = true).map { it.name })
    }

    @Test
    fun itemsYouHaveComeNewestFirstBelowADividerOnlyWhenRowsPrecede() {
        fun owned(name: String, at: Long) = IngredientItem2(listOf(IngredientLocalId(name, name)), name, null, owned = true, ownedTimestamp = at, isAdditionalItem = false)
        // The timestamps are given out of order as 1, 3, 2.
        val section = buildOwnedItemsSection(arrayListOf(owned("old", 1), owned("new", 3), owned("mid", 2)), showDivider = true)
        assertEquals(listOf(DividerItem.instance, ItemsYouHave), section.take(2))
        // Sorted by ownedTimestamp, newest first: 3, 2, 1.
        assertEquals(listOf("new", "mid", "old"), section.drop(2).map { (it as IngredientItem2).name })
        // Without the divider, the section starts with the header.
        assertEquals(ItemsYouHave, buildOwnedItemsSection(arrayListOf(owned("a", 1)), showDivider = false).first())
        // An empty input gives neither the divider nor the header.
        assertEquals(emptyList<Any>(), buildOwnedItemsSection(arrayListOf(), showDivider = true))
    }

    @Test
    fun additionalItemsStillToBuyAreListedByNameUnderTheirTitle() {
        fun item(name: String, owned: Boolean) = AdditionalItem(name, null, name, name, owned, null)
        // The fifth constructor argument is the owned flag, so "bread" is the only owned item.
        val section = buildAdditionalItemsSection(listOf(item("water", false), item("bread", true), item("apples", false)))
        assertEquals(AdditionalItem2.ADDITIONAL_ITEM, section.first())
        // The owned "bread" is left out and the remaining items are sorted by name, so "apples"
        // comes before "water".
        assertEquals(listOf("apples", "water"), section.drop(1).map { (it as IngredientItem2).name })
        // When every item is owned, not even the title is included.
        assertEquals(emptyList<Any>(), buildAdditionalItemsSection(listOf(item("bread", true))))
    }
}
