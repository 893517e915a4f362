/*
 * Empty class whose constructor takes a nullable DefaultConstructorMarker and stores nothing.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorStub2(marker: DefaultConstructorMarker?)
