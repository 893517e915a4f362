/*
 * Accepts a default-constructor marker, which is neither stored nor read.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

internal class DefaultArgsMarker(marker: DefaultConstructorMarker?)
