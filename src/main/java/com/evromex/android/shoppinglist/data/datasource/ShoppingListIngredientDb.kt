package com.evromex.android.shoppinglist.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One ingredient of a recipe on the shopping list. localId is the primary key; id is the server's
 * id, empty until the recipe is synced. ingredientRef and unitRef let equal ingredients of several
 * recipes be shown as one.
 */
@Keep
open class ShoppingListIngredientDb(
    @PrimaryKey
    var localId: String = "",

    var id: String = "",

    var localRecipeId: String = "",

    var recipeId: String = "",

    var ingredientNotation: String = "",

    var quantity: ShoppingListQuantityDb? = null,

    var unitNotation: String? = null,

    var shoppingCategoryRef: String = "",

    var ingredientRef: String = "",

    var unitRef: String = "",

    var icon: String? = null,

    var optional: Boolean = false,

    var isOwned: Boolean = false,

    var ownedTimestamp: Long? = null,

    var isSyncedIsOwned: Boolean = false,

    var isSyncedAdd: Boolean = false,
) : RealmObject()
