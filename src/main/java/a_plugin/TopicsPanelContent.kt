/*
 * Renders one dashboard item from a CoreCommunicationDashboardUiState, picked by kind, when
 * invoked with a scope, a composer and the changed flags. Kinds 1 and 5 draw the same
 * activity-per-second chart, and kind 2 and every unlisted kind draw the same active-topics chart,
 * all through metricChartCard with the theme's accentPrimary color. Kind 0 hands the whole state
 * to p30.k, and kind 3 draws a section header from the topic count. Kind 4 lays out a column with
 * a title and two rows of counters separated by a y76.d call. Every kind first runs the same check
 * on changed and calls X instead of drawing when it fails.
 */
package a_plugin

import androidx.compose.runtime.Composer

/** Composable content of the topics dashboard; [kind] selects which item is drawn. */
class TopicsPanelContent(
    val state: CoreCommunicationDashboardUiState,
    val kind: Int,
) : Function3<Any?, Composer?, Int, Unit> {
    override operator fun invoke(scope: Any?, composer: Composer?, changed: Int) {
        when (kind) {
                0 -> {
                    val fw = composer as fw1
                    // changed and 0x11 equals 16 only when bit 4 is set and bit 0 is clear:
                    // changed 16 makes the second argument false, while 0, 1 or 17 make it true.
                    if (fw.U(changed and 1, changed and 0x11 != 16)) {
                        p30.k(state, fw, 0)
                    } else {
                        fw.X()
                    }
                }

                1 -> {
                    val fw = composer as fw1
                    if (fw.U(changed and 1, changed and 0x11 != 16)) {
                        // With activityPerSecond 42 the label reads "42 now". The history becomes
                        // one count per PerfPoint in list order, and an empty history gives an
                        // empty list.
                        val label = "${state.activityPerSecond} now"
                        val values = state.activityPerSecondHistory.map { point: PerfPoint -> point.count }
                        metricChartCard(
                            "Activity / second", label, values,
                            (fw.k(LocalThemeConfig) as ThemeConfig).accentPrimary, null, fw, 6
                        )
                    } else {
                        fw.X()
                    }
                }

                2 -> {
                    val fw = composer as fw1
                    if (fw.U(changed and 1, changed and 0x11 != 16)) {
                        val label = "${state.totalTopicCount} now"
                        // Same card as kind 1, but fed by totalTopicCount and by one count per
                        // TopicCountPoint of topicCountHistory.
                        val values = state.topicCountHistory.map { point: TopicCountPoint -> point.count }
                        metricChartCard(
                            "Active topics", label, values,
                            (fw.k(LocalThemeConfig) as ThemeConfig).accentPrimary, null, fw, 6
                        )
                    } else {
                        fw.X()
                    }
                }

                3 -> {
                    val fw = composer as fw1
                    if (fw.U(changed and 1, changed and 0x11 != 16)) {
                        sectionHeader(
                            x66.f(state.totalTopicCount, "Registered Topics (", ")"), null, 0, fw, 2
                        )
                    } else {
                        fw.X()
                    }
                }

                4 -> {
                    val fw = composer as fw1
                    val shouldRender = fw.U(changed and 1, changed and 0x11 != 16)
                    // a_4 is read after the check has run but before its result is used, so it is
                    // read even on a skipped pass.
                    val applier = fw.a_4
                    if (shouldRender) {
                        val companion = yq7.c
                        // The column spans the full width, is padded with 16 and spaces its
                        // children with ez.g(12).
                        val fullWidth = vxb.d(companion, 1.0f)
                        val padded = u02.G(fullWidth, 16)
                        val arrangement = ez.g(12)
                        val columnPolicy = uk1.a(arrangement, ae.n, fw, 6)
                        // Column node setup: the key hash, locals and modifier are gathered before
                        // i0. Then l(constructor) runs when S is true and s0 runs otherwise, and
                        // kc7 writes each value through its node setter.
                        val columnKeyHash = fw.T.hashCode()
                        val columnLocals = fw.m()
                        val columnModifier = androidx.compose.ui.a.c(fw, padded)
                        val constructor = androidx.compose.ui.node.b.b
                        // When a_4 is null, y76.H() is called before the node is started.
                        if (applier == null) {
                            y76.H()
                        }
                        fw.i0()
                        if (fw.S) {
                            fw.l(constructor)
                        } else {
                            fw.s0()
                        }
                        val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                        kc7.J(fw, columnPolicy, setMeasurePolicy)
                        val setLocals = androidx.compose.ui.node.b.e
                        kc7.J(fw, columnLocals, setLocals)
                        val setKeyHash = androidx.compose.ui.node.b.g
                        kc7.D(fw, columnKeyHash, setKeyHash)
                        val applyKeyHash = androidx.compose.ui.node.b.h
                        kc7.H(fw, applyKeyHash)
                        val setModifier = androidx.compose.ui.node.b.d
                        kc7.J(fw, columnModifier, setModifier)
                        val titleStyle = (fw.k(LocalThemeTypography) as ThemeTypography).titleStyle
                        val colorsLocal = LocalThemeConfig
                        // The "Monitor" title takes titleStyle from LocalThemeTypography and
                        // textPrimary from LocalThemeConfig.
                        qtc.b(
                            "Monitor", null, (fw.k(colorsLocal) as ThemeConfig).textPrimary, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, titleStyle, fw, 6, 0, 131066
                        )

                        val firstRowModifier = vxb.d(companion, 1.0f)
                        // ez.g is used without an argument here, unlike the column's ez.g(12), and
                        // both rows share it with alignment ae.k.
                        val rowArrangement = ez.g
                        val rowAlignment = ae.k
                        val firstRowPolicy = mya.a(rowArrangement, rowAlignment, fw, 6)
                        // The first row repeats the column's node steps, with zr0.u handling the
                        // key hash in place of the separate kc7.D and kc7.H calls.
                        val firstRowKeyHash = fw.T.hashCode()
                        val firstRowLocals = fw.m()
                        val firstRowNodeModifier = androidx.compose.ui.a.c(fw, firstRowModifier)
                        fw.i0()
                        if (fw.S) {
                            fw.l(constructor)
                        } else {
                            fw.s0()
                        }
                        kc7.J(fw, firstRowPolicy, setMeasurePolicy)
                        kc7.J(fw, firstRowLocals, setLocals)
                        zr0.u(firstRowKeyHash, fw, setKeyHash, fw, applyKeyHash)
                        kc7.J(fw, firstRowNodeModifier, setModifier)
                        // Each cell gets a label and the value's toString, so counts appear
                        // unformatted, for example 1200 as "1200".
                        p30.g("Topics", state.totalTopicCount.toString(), fw, 6)
                        p30.g("Activity/s", state.activityPerSecond.toString(), fw, 6)
                        // This r(true) follows the first row's two cells; together with the two at
                        // the end, it matches the three i0 calls.
                        fw.r(true)

                        // Between the two rows, y76.d gets a color from qj1.b with 0.2f and the
                        // theme outline.
                        y76.d(null, 0.0f, qj1.b(0.2f, (fw.k(colorsLocal) as ThemeConfig).outline), fw, 0, 3)

                        val secondRowModifier = vxb.d(companion, 1.0f)
                        val secondRowPolicy = mya.a(rowArrangement, rowAlignment, fw, 6)
                        val secondRowKeyHash = fw.T.hashCode()
                        val secondRowLocals = fw.m()
                        val secondRowNodeModifier = androidx.compose.ui.a.c(fw, secondRowModifier)
                        fw.i0()
                        if (fw.S) {
                            fw.l(constructor)
                        } else {
                            fw.s0()
                        }
                        kc7.J(fw, secondRowPolicy, setMeasurePolicy)
                        kc7.J(fw, secondRowLocals, setLocals)
                        zr0.u(secondRowKeyHash, fw, setKeyHash, fw, applyKeyHash)
                        kc7.J(fw, secondRowNodeModifier, setModifier)
                        // The second row holds three counters: state updates, events and actions.
                        p30.g("State upd", state.stateUpdateCount.toString(), fw, 6)
                        p30.g("Events", state.eventCount.toString(), fw, 6)
                        p30.g("Actions", state.actionCount.toString(), fw, 6)
                        fw.r(true)
                        // This second r(true) matches the column's i0 and comes after the one for
                        // the second row.
                        fw.r(true)
                    } else {
                        fw.X()
                    }
                }

                5 -> {
                    val fw = composer as fw1
                    if (fw.U(changed and 1, changed and 0x11 != 16)) {
                        val label = "${state.activityPerSecond} now"
                        // Same chart as kind 1, built from the same state fields.
                        val values = state.activityPerSecondHistory.map { point: PerfPoint -> point.count }
                        metricChartCard(
                            "Activity / second", label, values,
                            (fw.k(LocalThemeConfig) as ThemeConfig).accentPrimary, null, fw, 6
                        )
                    } else {
                        fw.X()
                    }
                }

                else -> {
                    val fw = composer as fw1
                    if (fw.U(changed and 1, changed and 0x11 != 16)) {
                        // Any kind outside 0 to 5 falls here and draws the same chart as kind 2.
                        val label = "${state.totalTopicCount} now"
                        val values = state.topicCountHistory.map { point: TopicCountPoint -> point.count }
                        metricChartCard(
                            "Active topics", label, values,
                            (fw.k(LocalThemeConfig) as ThemeConfig).accentPrimary, null, fw, 6
                        )
                    } else {
                        fw.X()
                    }
                }
            }

    }
}
