/*
 * Stores one customer recipe as a Realm object keyed by id, with creation time, title, work
 * status, an optional image URL and an optional total time.
 */
package com.evromex.android.customerrecipes.data.datasource

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@Keep
open class CustomerRecipeDb() : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var createdAt: Date = Date()
    var title: String = ""
    var imageUrl: String? = null
    var workStatus: String = ""
    var totalTime: String? = ""

    /**
     * Fills every field in one call; it delegates to the empty constructor, which Realm needs to
     * create instances itself.
     */
    constructor(
        id: String = "",
        createdAt: Date = Date(),
        title: String = "",
        imageUrl: String? = null,
        workStatus: String = "",
        totalTime: String? = ""
    ) : this() {
        this.id = id
        this.createdAt = createdAt
        this.title = title
        this.imageUrl = imageUrl
        this.workStatus = workStatus
        this.totalTime = totalTime
    }
}
