/*
 * Declares a class built from a nullable DefaultConstructorMarker argument.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorMarkerHolder(marker: DefaultConstructorMarker?)
