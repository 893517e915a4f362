/*
 * Declares an empty class whose only constructor takes a DefaultConstructorMarker, which may be
 * null.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorHolder4(marker: DefaultConstructorMarker?)
