package a_plugin

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import io.realm.Realm

/**
 * A write to the app's Realm, chosen by [kind]; kind 2 (RealmExecutor2, the cooking activities
 * repository's one operation over the whole table) removes every stored cooking activity.
 */
class TransactionAction(val kind: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(CookingActivityDb::class.java)
    }
}
