/*
 * Routes a two-argument call to one fixed body chosen by arity and casts both arguments to the
 * types that body expects. Cases 0 to 14 build definitions from a Koin scope and its parameters.
 * Cases 15 to 23 give intrinsic sizes or a constant. Cases 24, 25 and the fallback build lists for
 * state savers. Cases 26 to 28 fold over coroutine context elements. Passing the wrong argument
 * type for the chosen case fails at the cast.
 */
package a_plugin

import androidx.compose.material3.w2
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.di.createStartMealAnalysisDescriptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.di.createStartMealAnalysisPhotoUseCase
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because arity is a val, each instance always runs the same branch.
 */
class DefinitionDispatcher(val arity: Int) : Function2<Any?, Any?, Any?> {

	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (arity) {
			// Nothing is resolved here: the scope and parameters are only cast, and a LocalStore
			// is built with no dependencies.
			0 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                LocalStore()
            }
            1 -> {
                val `$this$single` = p1 as Scope
                // Resolves the ApiFactory under a qualifier made from "non auth client" and
                // creates the guest interface from it; cases 2, 4 and 5 do the same for other
                // guest interfaces.
                val qualifier = SharedHelpers.namedQualifier(`$this$single`, "\$this\$single", p2 as ParametersHolder, "it", "non auth client")
                val rest1 = `$this$single`.get(ApiFactory::class, qualifier, null) as ApiFactory
                rest1.create(GuestApi::class.java) as GuestApi
            }
            2 -> {
                val `$this$single` = p1 as Scope
                val qualifier = SharedHelpers.namedQualifier(`$this$single`, "\$this\$single", p2 as ParametersHolder, "it", "non auth client")
                val rest1 = `$this$single`.get(ApiFactory::class, qualifier, null) as ApiFactory
                rest1.create(GuestDataApi::class.java) as GuestDataApi
            }
            3 -> {
                val `$this$single` = p1 as Scope
                // Unlike the guest cases, this factory comes from the "auth client" qualifier, so
                // the user API is built on the other client.
                val qualifier = SharedHelpers.namedQualifier(`$this$single`, "\$this\$single", p2 as ParametersHolder, "it", "auth client")
                val rest2 = `$this$single`.get(ApiFactory::class, qualifier, null) as ApiFactory
                rest2.create(UserApi::class.java) as UserApi
            }
            4 -> {
                val `$this$single` = p1 as Scope
                val qualifier = SharedHelpers.namedQualifier(`$this$single`, "\$this\$single", p2 as ParametersHolder, "it", "non auth client")
                val rest1 = `$this$single`.get(ApiFactory::class, qualifier, null) as ApiFactory
                rest1.create(GuestContentApi::class.java) as GuestContentApi
            }
            5 -> {
                val `$this$single` = p1 as Scope
                val qualifier = SharedHelpers.namedQualifier(`$this$single`, "\$this\$single", p2 as ParametersHolder, "it", "non auth client")
                val rest1 = `$this$single`.get(ApiFactory::class, qualifier, null) as ApiFactory
                rest1.create(GuestCatalogApi::class.java) as GuestCatalogApi
            }
            6 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                // Cases 6 to 8 and 12 each wrap the GoalsRepository resolved without a qualifier;
                // cases 9 and 10 wrap GoalsSettings the same way.
                GoalsQuery(`$this$single`.get(GoalsRepository::class, null, null) as GoalsRepository)
            }
            7 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                GoalsCommand(`$this$single`.get(GoalsRepository::class, null, null) as GoalsRepository)
            }
            8 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                GoalsLoader(`$this$single`.get(GoalsRepository::class, null, null) as GoalsRepository)
            }
            9 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                SettingsReader(`$this$single`.get(GoalsSettings::class, null, null) as GoalsSettings)
            }
            10 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                SettingsChecker(`$this$single`.get(GoalsSettings::class, null, null) as GoalsSettings)
            }
            11 -> {
                val `$this$factory` = p1 as Scope
                val it = p2 as ParametersHolder
                // Parameter order is fixed: the caller must pass the view at index 0 and the
                // activity at index 1. The other five collaborators come from the scope.
                val view = it.elementAt(0, SharedHelpers.parameterClass(`$this$factory`, "\$this\$factory", it, "<destruct>", GoalsView::class.java)) as GoalsView
                val activity = it.elementAt(1, MvpActivity::class) as MvpActivity
                val settingsChecker = `$this$factory`.get(SettingsChecker::class, null, null) as SettingsChecker
                val tracker = `$this$factory`.get(GoalsTracker::class, null, null) as GoalsTracker
                val navigator = `$this$factory`.get(GoalsNavigator::class, null, null) as GoalsNavigator
                val updater = `$this$factory`.get(GoalsUpdater::class, null, null) as GoalsUpdater
                val loader = `$this$factory`.get(GoalsLoader::class, null, null) as GoalsLoader
                GoalsPresenter(settingsChecker, tracker, navigator, updater, loader, view, activity)
            }
            12 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                GoalsUpdater(`$this$single`.get(GoalsRepository::class, null, null) as GoalsRepository)
            }
            // Cases 13 and 14 hand both cast arguments unchanged to the use case builders.
            13 -> createStartMealAnalysisDescriptionUseCase(p1 as Scope, p2 as ParametersHolder)
            14 -> createStartMealAnalysisPhotoUseCase(p1 as Scope, p2 as ParametersHolder)
			15 -> {
                // Both arguments must be Float or the casts throw, yet the result is always 0f
                // whatever values they hold.
                p1 as Float
                p2 as Float
                0f
            }
			// Cases 16 to 23 come in pairs that make the same call: 16 and 23 ask min width, 17
			// and 18 max width, 19 and 20 min height, and 21 and 22 max height. Each passes p2 as
			// the Int argument.
			16 -> (p1 as IntrinsicSizes).minIntrinsicWidth(p2 as Int)
			17 -> (p1 as IntrinsicSizes).maxIntrinsicWidth(p2 as Int)
			18 -> (p1 as IntrinsicSizes).maxIntrinsicWidth(p2 as Int)
			19 -> (p1 as IntrinsicSizes).minIntrinsicHeight(p2 as Int)
			20 -> (p1 as IntrinsicSizes).minIntrinsicHeight(p2 as Int)
			21 -> (p1 as IntrinsicSizes).maxIntrinsicHeight(p2 as Int)
			22 -> (p1 as IntrinsicSizes).maxIntrinsicHeight(p2 as Int)
			23 -> (p1 as IntrinsicSizes).minIntrinsicWidth(p2 as Int)
			24 -> {
                val `$this$listSaver` = p1 as StateSaverScope
                val it = p2 as androidx.compose.foundation.text.s

                // A restore must read these entries in this order: first the value from a_4, then
                // true when the orientation is Vertical.
                listOf(
                    it.a_4.k(),
                    (it.f.value as ScrollOrientation) == ScrollOrientation.Vertical
                )
            }
			25 -> {
                val `$this$listSaver` = p1 as StateSaverScope
                val it = p2 as TextValue

                // The text goes first and the selection second, and each is stored through its own
                // saver with the same listSaver scope.
                arrayListOf(
                    androidx.compose.ui.text.m.a(it.text, androidx.compose.ui.text.m.a, `$this$listSaver`),
                    androidx.compose.ui.text.m.a(SelectionRange(it.selection), androidx.compose.ui.text.m.p, `$this$listSaver`)
                )
            }
			26 -> {
			    val element = p2 as CoroutineContext.Element
			    if (element is ThreadLocalElement) {
			        // Counts thread-local elements. A missing or non-Int accumulator is treated as
			        // 1, so the first element yields 2 and the next 3. An accumulator of 0 returns
			        // the element itself, and other elements pass the accumulator through
			        // unchanged.
			        val count = p1 as? Int ?: 1
			        if (count == 0) element else count + 1
			    } else {
			        p1
			    }
			}
			27 -> {
                val context = p1 as ThreadLocalElement?
                val element = p2 as CoroutineContext.Element
                // Once a thread-local element has been found it is kept, so the first one in fold
                // order wins; if there is none, the result stays null.
                if (context != null) {
                    context
                } else if (element is ThreadLocalElement) {
                    element
                } else {
                    null
                }
			}
			28 -> {
                val step = p1 as ThreadContextState
                val element = p2 as CoroutineContext.Element
                // Each thread-local element writes its updateContext result and itself into the
                // same slot, then advances index. From index 0, the first element writes slot 0
                // and leaves index at 1, so both arrays need one slot per such element.
                if (element is ThreadLocalElement) {
                    val value = element.updateContext(step.context)
                    val index = step.index
                    step.values[index] = value
                    step.index = index + 1
                    step.elements[index] = element
                }
                step
			}
			else -> {
                // Any arity not listed above, including negative values and values past 28, lands
                // here. It needs a w2 object and saves three entries in this order.
                val `$this$listSaver` = p1 as StateSaverScope
                val it = p2 as w2
                listOf(
                    it.c.k(),
                    it.d.k(),
                    it.a_4
                )
            }
		}
	}
}
