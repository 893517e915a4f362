package a_plugin

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import io.reactivex.rxjava3.core.Flowable
import io.realm.RealmResults

/** The stored cooking activities' table (CookingActivityDb) in the app's Realm. */
class CookingActivityDao(private val realmProvider: RealmProvider) {

    /** Every stored cooking activity: now, and again after each write to the table. */
    fun observeAll(): Flowable<RealmResults<CookingActivityDb>> =
        realmProvider.realmFlowable().flatMap { realm -> realm.where(CookingActivityDb::class.java).findAll().asFlowable() }
}
