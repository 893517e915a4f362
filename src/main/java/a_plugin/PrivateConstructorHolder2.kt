/*
 * Holds no state; its only constructor takes a nullable DefaultConstructorMarker that it does not
 * store.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class PrivateConstructorHolder2(marker: DefaultConstructorMarker?)
