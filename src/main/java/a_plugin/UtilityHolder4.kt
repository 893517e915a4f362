/*
 * Empty class with a single constructor taking a nullable DefaultConstructorMarker.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class UtilityHolder4(marker: DefaultConstructorMarker?)
