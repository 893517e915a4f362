/*
 * Declares a stateless class whose constructor parameter is neither stored nor read.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyHolder(marker: DefaultConstructorMarker?)
