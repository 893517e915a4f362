/*
 * Supplies fixed sample tactic cards with English text that together exercise every inset kind and
 * both entry variants. Three of the four cards carry exactly one inset each, covering calorie
 * range, time window and weekday selection. The balanced meals card passes no insets argument at
 * all, so it shows what a card with no insets looks like.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

/**
 * Covers both editability states and both entry variants: the calorie range inset is read-only
 * Text, the fasting window is editable Text, and the fasting days inset is editable Chips with two
 * labels. The ids CR, FW and FD are unique within this list.
 */
val overviewApproachPreviewData: List<OverviewApproachTacticCardUiState> = listOf(
    OverviewApproachTacticCardUiState(
        title = "Calorie Deficit",
        text = "Create a modest energy gap through portion " +
            "guidance and lighter swaps to support gradual weight change without strict tracking.",
        insets = listOf(
            OverviewApproachInsetUiState(
                id = "CR",
                title = "Calorie Range",
                isEditable = false,
                type = InsetType.CALORIE_RANGE,
                entries = listOf(
                    OverviewApproachInsetEntryUiState.Text("1600-1800 kcal")
                )
            )
        )
    ),
    OverviewApproachTacticCardUiState(
        title = "Balanced Meals",
        text = "Eating a variety of nutrient-rich foods across all food groups (vegetables, fruits, proteins, " +
            "healthy fats, whole grains)."
    ),
    OverviewApproachTacticCardUiState(
        title = "16:8 Fasting",
        text = "Restrict eating daily to a specific time window (e.g., 16:8 → 16 hours fasting, 8 hours eating).",
        insets = listOf(
            OverviewApproachInsetUiState(
                id = "FW",
                title = "Fasting Window",
                isEditable = true,
                type = InsetType.TIME_WINDOW,
                entries = listOf(
                    OverviewApproachInsetEntryUiState.Text("18:00 - 10:00")
                )
            )
        )
    ),
    OverviewApproachTacticCardUiState(
        title = "Fasting Days",
        text = "Designated days with very low or no calorie intake (e.g., 1 day per week).",
        insets = listOf(
            OverviewApproachInsetUiState(
                id = "FD",
                title = "Fasting Days",
                isEditable = true,
                type = InsetType.WEEKDAY_SELECTION,
                entries = listOf(
                    OverviewApproachInsetEntryUiState.Chips(listOf("Wed", "Sun"))
                )
            )
        )
    ),
)
