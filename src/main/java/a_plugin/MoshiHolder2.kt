/*
 * Holds a single Moshi instance inside an internal wrapper class.
 */
package a_plugin

import com.squareup.moshi.Moshi

internal class MoshiHolder2(
    val moshi: Moshi,
)
