/*
 * Realm object that holds a shopping list's recipes and its additional items in two lists, both
 * empty by default.
 */
package com.evromex.android.shoppinglist.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject

@Keep
open class ShoppingListDb(
    var recipes: RealmList<ShoppingListRecipeDb> = RealmList(),

    var additionalItems: RealmList<ShoppingListAdditionalItemDb> = RealmList(),
) : RealmObject()
