package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

/** Stateless type, constructed only with a default-constructor marker. */
class NoArgConstructorMarker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
