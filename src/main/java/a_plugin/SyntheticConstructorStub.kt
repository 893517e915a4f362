/*
 * Holds no state; its only constructor takes a DefaultConstructorMarker and ignores it.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class SyntheticConstructorStub(
    @Suppress("unused") marker: DefaultConstructorMarker?,
)
