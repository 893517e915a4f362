package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

/** Stateless type, constructed only with a default-constructor marker. */
class EmptyMarker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
