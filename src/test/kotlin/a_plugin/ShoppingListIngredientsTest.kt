package a_plugin

import org.junit.Assert.assertEquals
import org.junit.Test

// Equal ingredients of several recipes become one shopping list row with the quantities added up.
class ShoppingListIngredientsTest {

    private fun ingredient(localId: String, name: String, quantity: RecipeQuantity?, ref: String = name, owned: Boolean = false) =
        RecipeIngredientGroup(localId, localId, owned, null, null, quantity, "g", name, "baking", ref, "g", false)

    private fun recipe(vararg ingredients: RecipeIngredientGroup) =
        Recipe("r", "l", "", "Cake", null, ingredients.toList(), false)

    @Test
    fun equalIngredientsOfTwoRecipesAreAddedUp() {
        val rows = listOf(
            recipe(ingredient("a", "flour", QuantityValue(200.0))),
            recipe(ingredient("b", "flour", QuantityValue(50.5)), ingredient("c", "sugar", QuantityValue(100.0))),
        ).buildIngredientSections(owned = false)
        assertEquals(listOf("flour" to "250.5 g", "sugar" to "100 g"), rows.map { it.name to it.quantity })
        assertEquals(listOf("a", "b"), rows[0].id.map { it.localId })
    }

    @Test
    fun aValueIsAddedToBothEndsOfARange() {
        val rows = listOf(
            recipe(ingredient("a", "eggs", QuantityValue(1.0)), ingredient("b", "eggs", QuantityRange(1.0, 3.0))),
        ).buildIngredientSections(owned = false)
        assertEquals(listOf("2-4 g"), rows.map { it.quantity })
    }

    @Test
    fun ingredientsWithoutReferenceAndOwnedOnesStayApart() {
        val recipes = listOf(
            recipe(ingredient("a", "salt", null, ref = ""), ingredient("b", "salt", null, ref = ""), ingredient("c", "milk", QuantityValue(1.0), owned = true)),
        )
        assertEquals(listOf("a", "b"), recipes.buildIngredientSections(owned = false).map { it.id.single().localId })
        assertEquals(listOf("milk"), recipes.buildIngredientSections(owned = true).map { it.name })
    }
}
