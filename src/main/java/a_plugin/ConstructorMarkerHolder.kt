/*
 * Holds no state; the nullable DefaultConstructorMarker argument is taken and discarded.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(marker: DefaultConstructorMarker?)
