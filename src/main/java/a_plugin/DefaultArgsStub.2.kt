/*
 * Empty class built from a nullable DefaultConstructorMarker, which it does not keep.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsStub(marker: DefaultConstructorMarker?)
