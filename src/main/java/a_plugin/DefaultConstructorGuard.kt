/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker and keeps no
 * property from it.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorGuard(
    marker: DefaultConstructorMarker?,
)
