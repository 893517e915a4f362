/*
 * Holds a DefaultConstructorMarker parameter without storing it as a property.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultMarker(marker: DefaultConstructorMarker?)
