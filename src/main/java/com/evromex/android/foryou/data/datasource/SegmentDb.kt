package com.evromex.android.foryou.data.datasource

import androidx.annotation.Keep

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * SegmentDb defines the structure of a user segment as stored in the database.
 *
 * This model includes:
 * - A primary key `cluster` to uniquely identify the segment.
 * - A list of `cohorts` belonging to the segment.
 */
@Keep
internal open class SegmentDb(
    // Primary key.
    @PrimaryKey var cluster: String = "",
    var cohorts: RealmList<String> = RealmList()
) : RealmObject()
