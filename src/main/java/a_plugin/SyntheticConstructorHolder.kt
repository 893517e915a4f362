package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

// Holds no state; the marker argument only tells this constructor apart
@Suppress("UNUSED_PARAMETER")
class SyntheticConstructorHolder(marker: DefaultConstructorMarker?)
