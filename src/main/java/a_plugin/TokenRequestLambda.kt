/*
 * Adds the recipe to the day when option is 0 and deletes it for any other option, passing the
 * three values through unchanged.
 */
package a_plugin

import java.util.Date

suspend fun tokenRequestLambda(option : Int, repo: MyDayRepository, recipeHash : String, scheduledDate: Date, serverHash : String ) {
    when(option){
        0 -> repo.addRecipeToDay(recipeHash, scheduledDate, serverHash)
        else -> repo.deleteRecipeFromDay(recipeHash, scheduledDate, serverHash)
    }
}
