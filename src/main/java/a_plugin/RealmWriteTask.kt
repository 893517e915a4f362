/*
 * Casts the input to a Realm and runs a TaskRunner2 for the repository and day inside
 * executeTransaction, returning Unit.
 */
package a_plugin

import io.realm.Realm

class RealmWriteTask(val repository: RecipeDetailRepository, val day: MyWeekDay) : ValueMapper {
    override fun apply(input: Any?): Any? {
        val realm = input as Realm
        realm.executeTransaction(TaskRunner2(this.repository, this.day, realm, 22))
        return Unit
    }
}
