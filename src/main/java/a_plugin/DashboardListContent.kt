/*
 * Renders one of two composable contents, chosen by `mode`. The dashboard constructor sets mode 0
 * and stores the UI state, three options and five callbacks. The meal constructor sets mode 1 and
 * stores the meal lists, meal times, five callbacks and a selected id. Both constructors write
 * into the same untyped fields, so `invoke` casts them back by mode. It then either composes a
 * padded lazy list or returns what `invokeMealTimeContent` returns.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.invokeMealTimeContent

class DashboardListContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 selects the dashboard list and 1 the meal-time content; `invoke` treats any value other
     * than 0 like 1.
     */
    val mode: Int
    val primary: Any?
    val choice: Enum<*>?
    val secondary: Any?
    val tertiary: Any?
    val onFirstAction: Function0<*>
    val onSecondAction: Function0<*>
    /**
     * Holds `onThird` in mode 0 but `onMealSelect` in mode 1, so its real type depends on `mode`.
     */
    val callback: Function<*>
    /**
     * Holds the `onFourth` callback in mode 0 but the nullable `selectedId` string in mode 1.
     */
    val extra: Any?
    val onItemAction: Function1<*, *>

    constructor(
        state: DashboardUiState,
        firstOption: DashboardOption?,
        secondOption: DashboardOption?,
        thirdOption: DashboardOption?,
        onFirst: Function0<*>,
        onSecond: Function0<*>,
        onThird: Function0<*>,
        onFourth: Function0<*>,
        onItem: Function1<*, *>
    ) {
        mode = 0
        primary = state
        choice = firstOption
        secondary = secondOption
        tertiary = thirdOption
        onFirstAction = onFirst
        onSecondAction = onSecond
        callback = onThird
        extra = onFourth
        onItemAction = onItem
    }

    constructor(
        meals: List<*>,
        mealTimes: UseCaseMealTimes,
        mealItems: List<*>,
        onFirst: Function0<*>,
        onSecond: Function0<*>,
        onItem: Function1<*, *>,
        onMealAction: Function2<*, *, *>,
        onMealSelect: Function1<*, *>,
        selectedId: String?
    ) {
        mode = 1
        primary = meals
        choice = mealTimes
        secondary = mealItems
        onFirstAction = onFirst
        onSecondAction = onSecond
        onItemAction = onItem
        // Here `tertiary`, `callback` and `extra` take the meal roles instead of the third option
        // and the last two dashboard callbacks, matching the mode 1 casts in `invoke`.
        tertiary = onMealAction
        callback = onMealSelect
        extra = selectedId
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val state = primary as DashboardUiState
                val firstOption = choice as DashboardOption?
                val secondOption = secondary as DashboardOption?
                val thirdOption = tertiary as DashboardOption?
                val onThird = callback as Function0<*>
                val onFourth = extra as Function0<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // Bits 2 and 4 record whether `paddingValues` changed: 4 means changed and 2 means
                // unchanged. They are filled in only when the caller left both clear.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // The body is skipped only when masking with 0x13 gives exactly 18, that is bits
                // 16 and 2 set and bit 1 clear. For example, a `changed` of 2 masks to 2 and still
                // executes.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    LayoutConstants.defaultAlignment
                    val modifier = TestTags.testTag(ModifierDefaults.list, "communication_dashboard_list")
                    val spacing = 16f
                    SpacingDefaults.spacing
                    // Horizontal and bottom padding equal the 16 spacing, and the top adds 8 to
                    // the incoming top padding, so a top of 24 gives 32.
                    val contentPadding = Paddings.of(
                        spacing,
                        paddingValues.calculateTopPadding_D9Ej5fM() + 8,
                        spacing,
                        spacing
                    )
                    val arrangement = Arrangement.spacedBy(spacing)
                    // The list content is rebuilt only when one of its captured values changes.
                    val anyChanged = composer.changedInstance(state) or
                        // A null option is compared as ordinal -1, which no real entry can have.
                        composer.changed(firstOption?.ordinal ?: -1) or
                        composer.changed(secondOption?.ordinal ?: -1) or
                        composer.changed(thirdOption?.ordinal ?: -1) or
                        composer.changed(onFirstAction) or
                        composer.changed(onSecondAction) or
                        composer.changed(onThird) or
                        composer.changed(onFourth) or
                        composer.changed(onItemAction)
                    var content = composer.rememberedValue()
                    // `Composer.Empty` means nothing is remembered yet, so the first composition
                    // always builds the item content.
                    if (anyChanged || content === Composer.Empty) {
                        content = DashboardListItems(
                            state, firstOption, secondOption, thirdOption,
                            onFirstAction, onSecondAction, onThird, onFourth, onItemAction, 0
                        )
                        composer.updateRememberedValue(content)
                    }
                    LazyLists.lazyColumn(
                        modifier, null, contentPadding, arrangement, null, null, false, null,
                        content as Function1<*, *>, composer, 24582, 490
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Mode 1 also casts the first argument to `AnimatedScope` before delegating.
                val meals = primary as List<*>
                val mealTimes = choice as UseCaseMealTimes
                val mealItems = secondary as List<*>
                val onMealAction = tertiary as Function2<*, *, *>
                val onMealSelect = callback as Function1<*, *>
                val selectedId = extra as String?
                return invokeMealTimeContent(
                    meals, mealTimes, mealItems, onFirstAction, onSecondAction, onItemAction,
                    onMealAction, onMealSelect, selectedId, p1 as AnimatedScope, p2 as Composer, p3 as Int
                )
            }
        }
    }
}
