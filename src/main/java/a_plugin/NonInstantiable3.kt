package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

// Only created through the synthetic default-constructor marker
class NonInstantiable3(marker: DefaultConstructorMarker?)
