/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class OffsetDefaults(marker: DefaultConstructorMarker?)
