/*
 * Declares an empty class whose constructor takes a nullable DefaultConstructorMarker.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyMarker2(marker: DefaultConstructorMarker?)
