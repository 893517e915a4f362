/*
 * An event that carries an AndroidVersion, with data-class equality.
 */
package a_plugin

data class AndroidVersionUpdate(
    val androidVersion: AndroidVersion
) : EventMarker
