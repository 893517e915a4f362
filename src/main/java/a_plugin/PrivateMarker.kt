/*
 * Class whose only constructor takes a DefaultConstructorMarker, which it ignores and which may be
 * null.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class PrivateMarker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
