/*
 * Declares a class whose sole constructor takes a nullable DefaultConstructorMarker.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class NonInstantiable(marker: DefaultConstructorMarker?)
