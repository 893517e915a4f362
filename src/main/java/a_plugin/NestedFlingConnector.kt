/*
 * Hands leftover nested scroll and fling amounts to a ScrollBehavior while enabled; when disabled,
 * both callbacks return zero values.
 */
package a_plugin

class NestedFlingConnector(
    val behavior: ScrollBehavior,
    var enabled: Boolean
) : ta8 {
    override suspend fun onPostFling(consumed: hpd, available: hpd): hpd {
        // A skipped fling passes 0L to hpd.d in place of the behavior's fling result.
        return hpd(if (!enabled) 0L else
            hpd.d(available.a, if (!behavior.shouldSkipFling()) behavior.fling(available).a else 0L))
    }

    override fun onPostScroll(consumed: xq8, available: xq8, source: Int): xq8 {
        return if (enabled) behavior.consumeScroll(available) else xq8(0L)
    }
}
