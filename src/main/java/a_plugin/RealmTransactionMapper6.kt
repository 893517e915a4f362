package a_plugin

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/** Removes the stored cooking activity with [id] (ItemRemover) in one transaction; none is no change. */
class RealmTransactionMapper6(val id: Int) : Function<Realm, Unit> {
    override fun apply(realm: Realm) {
        realm.executeTransaction { it.where(CookingActivityDb::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
    }
}
