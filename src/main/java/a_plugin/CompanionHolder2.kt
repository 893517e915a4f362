package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Holder class without members.
 */
class CompanionHolder2(marker: DefaultConstructorMarker?)
