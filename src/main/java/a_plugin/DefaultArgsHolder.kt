/*
 * Declares a stateless class whose only constructor accepts a nullable DefaultConstructorMarker.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsHolder(marker: DefaultConstructorMarker?)
