// createSimpleEnumSerializer is published for generated serializers only
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisResponseDto
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.LoggedRecipeTrackedItemDto
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.emptyContentAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.emptyScreenAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.noopUnitLambda
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.MealAnalysisStartRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.MealAnalysisTipsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips.emptyUnitAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.contentNoOpZero
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.sheetNoOpOne
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.sheetNoOpZero
import io.ktor.client.plugins.logging.a
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Supplies the value of one of several small factories, chosen by [id].
 */
class ProvidedValueFactory(@JvmField val id: Int) : () -> Any? {

    /**
     * Each id maps to one fixed outcome: ids 0, 1 and 5 throw IllegalStateException instead of
     * returning, ids 2, 3 and 7 return null, id 14 returns false, and any id outside 0 to 28,
     * negative ones included, falls through to contentNoOpZero.
     */
    override fun invoke(): Any? = when (id) {
        0 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        1 -> throw IllegalStateException("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay.")
        2 -> null
        3 -> null
        4 -> FallbackValues.defaultValue
        5 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        // Order matters here: BuilderActions(3) must populate the builder, created over a new
        // EntryStore, before build is called, because the built result is what ConfigurationSet
        // wraps.
        6 -> {
            val block = BuilderActions(3)
            val builder: BaseBuilder = ConfigurationSet.Builder(EntryStore())
            block.invoke(builder)
            ConfigurationSet(builder.build())
        }
        7 -> null
        // Each call returns a new filter matching only the location providers changed broadcast
        // action.
        8 -> android.content.IntentFilter("android.location.PROVIDERS_CHANGED")
        9 -> LoggedInStateStatus.serializer()
        // Builds the enum serializer directly from all LoggedInStateStatus constants, with the
        // given string as its serial name, unlike id 9, which asks the type for its serializer.
        10 -> createSimpleEnumSerializer(
            "com.garrorio.mobile.core.internal.services.authentication.models.LoggedInStateDto.Status",
            LoggedInStateStatus.values()
        )
        11 -> LoggedRecipeTrackedItemDto.childSerializer()
        12 -> a()
        13 -> {
            // Runs only for its side effect: it logs the success message, then returns Unit as the
            // result.
            AppLogger.log("update environment success")
            Unit
        }
        14 -> false
        15 -> DefaultInstanceHolder.instance
        // Ids 16 to 20 each return a different child serializer of the same response type.
        16 -> MealAnalysisResponseDto.firstChildSerializer()
        17 -> MealAnalysisResponseDto.secondChildSerializer()
        18 -> MealAnalysisResponseDto.thirdChildSerializer()
        19 -> MealAnalysisResponseDto.fourthChildSerializer()
        20 -> MealAnalysisResponseDto.fifthChildSerializer()
        21 -> emptyScreenAction()
        22 -> emptyContentAction()
        23 -> MealAnalysisStartRoute.createSerializer()
        24 -> MealAnalysisTipsRoute.createSerializer()
        25 -> emptyUnitAction()
        26 -> noopUnitLambda()
        27 -> sheetNoOpZero()
        28 -> sheetNoOpOne()
        else -> contentNoOpZero()
    }
}
