package com.evromex.android.foundation.data

import io.realm.annotations.RealmModule

/**
 * Library module over every Realm class of foundation's data; a Realm configuration must list it
 * to include them.
 */
@RealmModule(allClasses = true, library = true)
class FoundationRealmModule
