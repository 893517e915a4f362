package com.evromex.android.myrecipes.presentation.collection

import a_plugin.DetailId
import a_plugin.MiscUtils2
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDirections
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import com.garrorio.evromex.R

/**
 * The collection screen's Navigation directions (xml/collection_navigation), as Safe Args would generate them from the
 * graph (written from their callers): the recipe goes as the screen's "action data", the way the recipe detail reads it.
 */
class CollectionFragmentDirections private constructor() {
  private data class ShowRecipe(val recipeId: String, val collectionType: Int) : NavDirections {
    override val actionId: Int = R.id.showRecipe
    override val arguments: Bundle
      get() = Bundle().apply { MiscUtils2.putActionData(this, DetailId(recipeId)); putInt("collectionType", collectionType) }
  }

  companion object {
    fun showRecipe(recipeId: String, collectionType: Int): NavDirections = ShowRecipe(recipeId, collectionType)
  }
}

class CreateRecipeFragmentDirections private constructor() {
  companion object {
    fun add(): NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.add)
  }
}

/**
 * Runs the graph's actions from the screen's activity: the graph's destinations are activities, started by Navigation's
 * ActivityNavigator with the action's arguments as extras.
 */
class CollectionNavigator(private val activity: Activity) {
  private val navigators = NavigatorProvider().apply {
    addNavigator(NavGraphNavigator(this))
    addNavigator(ActivityNavigator(activity))
  }

  fun navigate(directions: NavDirections) {
    val graph = NavInflater(activity, navigators).inflate(R.xml.collection_navigation)
    val destination = graph.findNode(graph.getAction(directions.actionId)!!.destinationId) as ActivityNavigator.Destination
    navigators.getNavigator(ActivityNavigator::class.java).navigate(destination, directions.arguments, null, null)
  }
}

val Fragment.navigator: CollectionNavigator get() = CollectionNavigator(requireActivity())
