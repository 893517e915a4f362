/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker and ignores
 * it.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder4(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
