/*
 * Runs a batch of suspend actions: an ActionCollectingUpdate is built around the list and an empty
 * action list, handed to the scope's a method, and every action that list then holds is invoked in
 * order.
 */
package a_plugin

import androidx.datastore.core.d

internal class ActionRunner3 {
    companion object {
         internal suspend fun runAll(list: List<Function<Unit>>, scope: ListScope) {
            val actions = ArrayList<suspend () -> Unit>()
            // The actions list is passed by reference, so the loop below runs whatever it holds
            // once the scope call returns.
            val update: ActionCollectingUpdate = ActionCollectingUpdate(list, actions, null)
            (scope as d).a(update)

             // Every collected action runs; the first failure is rethrown with the later ones suppressed
             var failure: Throwable? = null
             val iterator = actions.iterator()

             while (iterator.hasNext()) {
                 val action: suspend () -> Unit = iterator.next()
                 try {
                     action.invoke()
                 } catch (error: Throwable) {
                     if (failure == null) {
                         failure = error
                     } else {
                         failure.addSuppressed(error)
                     }
                 }
             }
             if (failure != null) {
                 throw failure
             } else {
                 return
             }
        }
    }
}
