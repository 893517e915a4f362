package com.evromex.android.shoppinglist.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One recipe on the shopping list with its ingredients. localId is the primary key; id is the
 * server's id of this recipe instance, empty until its addition is synced.
 */
@Keep
open class ShoppingListRecipeDb(
    @PrimaryKey
    var localId: String = "",

    var id: String = "",

    var recipeId: String = "",

    var imageUrl: String? = null,

    var title: String = "",

    var ingredients: RealmList<ShoppingListIngredientDb> = RealmList(),

    var isCustomerRecipe: Boolean = false,

    var isSyncedAdd: Boolean = false,

    var markedForDeletion: Boolean = false,
) : RealmObject()
