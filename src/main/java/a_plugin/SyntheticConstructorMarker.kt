/*
 * Has no members; its constructor accepts a nullable DefaultConstructorMarker and keeps nothing.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker(marker: DefaultConstructorMarker?)
