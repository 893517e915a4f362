/*
 * Gives Realm every model class of this library as one schema module.
 */
package com.evromex.android.shoppinglist.data.datasource

import io.realm.annotations.RealmModule

/**
 * A library module must be passed to the configuration's modules explicitly.
 */
@RealmModule(allClasses = true, library = true)
class ShoppingListRealmModule
