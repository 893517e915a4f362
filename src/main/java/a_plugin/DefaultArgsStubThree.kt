/*
 * Empty class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsStubThree(marker: DefaultConstructorMarker?)
