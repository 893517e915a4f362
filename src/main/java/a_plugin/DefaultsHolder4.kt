/*
 * Declares an empty class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsHolder4(marker: DefaultConstructorMarker?)
