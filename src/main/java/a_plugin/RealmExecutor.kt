/*
 * Adapts a Realm to an RxJava mapping step. It runs an IndexedRealmTransaction over the repository
 * and recipe details synchronously inside executeTransaction, then emits Unit once the transaction
 * returns.
 */
package a_plugin

import io.realm.Realm
import io.reactivex.rxjava3.functions.Function

class RealmExecutor(
    val recipeRepository2: RecipeRepository2,
    val recipeDetails: RecipeDetails
) : Function<Any, Any> {

    override fun apply(p1: Any?): Any {
        p1 as Realm
        p1.executeTransaction(
            IndexedRealmTransaction(
                recipeRepository2,
                p1,
                recipeDetails,
                27
            )
        )
        return Unit
    }
}
