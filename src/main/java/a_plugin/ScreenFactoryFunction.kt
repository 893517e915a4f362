/*
 * Produces a value from one stored string, picking the producer by `kind`. The return type differs
 * by kind, so the caller must cast to match the kind it passed.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.goalFitCardSectionFactory
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui.recipeIdProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.createStateKey
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.createNavRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.invokeScreenTitleText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.createProgramIdFlow

class ScreenFactoryFunction(
    private val argument: String,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 1, 5 and 6 all call createParameterList. Any kind outside 0 to 9 falls through to
        // recipeIdProvider.
        return when (this.kind) {
            0 -> invokeScreenTitleText(this.argument)
            1 -> CommonUtils.createParameterList(this.argument)
            2 -> createStateKey(this.argument)
            3 -> goalFitCardSectionFactory(this.argument)
            4 -> {
                // Kind 4 builds a UriPatternRoute whose pattern is the argument, with its other
                // two fields null.
                val builder = UriPatternRoute.Builder().apply {
                    uriPattern = this@ScreenFactoryFunction.argument
                }
                UriPatternRoute(builder.uriPattern, null, null)
            }
            5 -> CommonUtils.createParameterList(this.argument)
            6 -> CommonUtils.createParameterList(this.argument)
            7 -> createNavRoute(this.argument)
            8 -> createProgramIdFlow(this.argument)
            // Kind 9 only logs the argument as a successful conversion and returns Unit.
            9 -> {
                AppLog.log("track conversion " + this.argument + " success")
                Unit
            }
            else -> recipeIdProvider(this.argument)
        }
    }
}
