/*
 * Memberless class whose constructor accepts a marker argument and discards it.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorHolder(marker: DefaultConstructorMarker?)
