/*
 * Declares a public class whose constructor takes a nullable DefaultConstructorMarker and stores
 * nothing.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

public class ConstructorMarker(marker: DefaultConstructorMarker?)
