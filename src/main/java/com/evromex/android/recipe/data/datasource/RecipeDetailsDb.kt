/*
 * Realm-stored full recipe record, keyed by id, holding scalar fields plus nested Realm objects
 * and lists such as utensils, ingredient groups, step groups, hints, tags and categories.
 */
package com.evromex.android.recipe.data.datasource

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, which gives Realm the no-argument constructor it
 * needs, and the class is open so Realm can subclass it. Because id is the primary key, two
 * records cannot share an id, and the empty default is itself a usable key.
 */
@Keep
internal open class RecipeDetailsDb(
    @PrimaryKey var id: String = "",
    var title: String = "",
    var headerImageUrl: String? = null,
    var carouselAssets: RealmList<String>? = RealmList(),
    var stats: StatsDb? = null,
    var cluster: ClusterDb? = null,
    var recipeUtensils: RealmList<RecipeUtensilsDb> = RealmList(),
    var recipeNutrition: RealmList<RecipeNutritionDb> = RealmList(),
    var recipeIngredientGroups: RealmList<RecipeIngredientGroupDb> = RealmList(),
    var recipeStepGroups: RealmList<RecipeStepGroupDb> = RealmList(),
    var recipeHints: RealmList<RecipeHintDb> = RealmList(),
    var tags: RealmList<RecipeTagDb> = RealmList(),
    var language: String? = "",
    var locale: String? = "",
    var categories: RealmList<CategoryDb> = RealmList(),
    var inCollections: RealmList<InCollectionsDb> = RealmList(),
    var optionalDevices: RealmList<String> = RealmList(),
    var markets: RealmList<String> = RealmList(),
    var targetCountries: RealmList<String> = RealmList(),
    var devicesAndAccessories: RealmList<DevicesAndAccessoriesDb> = RealmList(),
    var deviceAgnosticPreparationTexts: RealmList<DeviceAgnosticPreparationTextDb> = RealmList()
) : RealmObject()
