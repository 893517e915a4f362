/*
 * Packs many one-argument callbacks into a single Function1 class; the branch number fixed at
 * construction selects which behavior runs on each invoke. Each branch casts its argument to the
 * type it expects, so passing the wrong type throws ClassCastException. Most branches pass a
 * Throwable and a fixed message, naming the failed operation, to AppLogger2.logger. Others fill in
 * a TypeBuilder, an InsetterDsl, a serial descriptor or a Koin module, or hand the argument back.
 */
package a_plugin

import com.evromex.android.presentation.debug.DebugMenuActivity
import com.evromex.android.profile.presentation.dataprotection.DataProtectionFragment
import com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase.di.defineDeactivateProgramUseCaseModule
import io.ktor.network.sockets.DatagramSendChannelKt
import java.util.Calendar
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.koin.core.module.Module
import dev.chrisbanes.insetter.InsetterDsl

/**
 * branch is read on every call and never changes, so one instance always runs the same case.
 * Values outside 0 to 28 fall through to the else case.
 */
class BranchedLambda(val branch: Int) : Function1<Any?, Any?> {

    /**
     * Every branch returns Unit except 3, 4, 9 and 11, which return whatever their call or cast
     * produces.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            // Passes the builder to TypeBuilder.applySides with true, false and 103. Branch 13
            // passes the same 103 to applySide.
            0 -> {
                val ui = p1 as TypeBuilder
                val companion = DataProtectionFragment.companion
                TypeBuilder.applySides(ui, true, false, 103)
                Unit
            }
            1 -> {
                // Branches 1 and 2 hand the Throwable itself to the logger along with the message,
                // so the stack trace stays with the entry.
                val v = p1 as Throwable
                val text = AppLogger2.logger
                text.e(v, "failed to load tracking preference")
                Unit
            }
            2 -> {
                val v = p1 as Throwable
                val text = AppLogger2.logger
                text.e(v, "failed to set tracking preference")
                Unit
            }
            // Branches 3 and 4 return the result of their call rather than Unit, and still require
            // a Throwable argument.
            3 -> {
                val v = p1 as Throwable
                DatagramSendChannelKt.b(v)
            }
            4 -> {
                val v = p1 as Throwable
                DatagramSendChannelKt.a(v)
            }
            5 -> {
                val calendar = p1 as Calendar
                Unit
            }
            6 -> {
                val calendar = p1 as Calendar
                Unit
            }
            7 -> {
                // Branches 7 and 8 are identical, so either number gives the same behavior for a
                // PayloadListener.
                val configuration = p1 as PayloadListener
                androidx.compose.ui.semantics.b.f(configuration)
                Unit
            }
            8 -> {
                val configuration = p1 as PayloadListener
                androidx.compose.ui.semantics.b.f(configuration)
                Unit
            }
            9 -> {
                // Returns the argument unchanged after the cast, so a null or non-Int argument
                // throws instead of passing through.
                val componentId = p1 as Int
                componentId
            }
            10 -> {
                val cls = p1 as ClassSerialDescriptorBuilder
                // Adds a required Int element named days, with no annotations, to the class
                // descriptor being built.
                cls.element("days", Int.serializer().descriptor, emptyList(), false)
                Unit
            }
            11 -> {
                val bindingRegistrar = p1 as Module
                // Returns whatever defineDeactivateProgramUseCaseModule returns for the given Koin
                // module.
                defineDeactivateProgramUseCaseModule(bindingRegistrar)
            }
            12 -> {
                val classReference = p1 as InsetterDsl
                val defaultState = DebugMenuActivity.DEFAULT_STATE
                // Passes 655 and a fresh BranchedLambda(13) to type, so the nested callback
                // receives a TypeBuilder and runs branch 13.
                classReference.type(655, BranchedLambda(13))
                Unit
            }
            13 -> {
                val ui = p1 as TypeBuilder
                val defaultState = DebugMenuActivity.DEFAULT_STATE
                // Uses applySide with the same 103 as branch 0, but with a single flag instead of
                // two.
                TypeBuilder.applySide(ui, true, 103)
                Unit
            }
            14 -> {
                val v = p1 as Throwable
                // Branches 14 through 28 and the else case share one shape. Each casts to
                // Throwable and logs a fixed message that names a failed load, save or update of a
                // debug setting.
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "get shorten notification center sync interval failed")
                Unit
            }
            15 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "save debug remote config failed")
                Unit
            }
            16 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "load version name failed")
                Unit
            }
            17 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "load debug remote config failed")
                Unit
            }
            18 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "load debug trigger sync interval failed")
                Unit
            }
            19 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                // The message text differs only in capitalization from its neighbors. Match it
                // exactly when searching logs.
                text.e(v, "Set shorten background sync interval failed")
                Unit
            }
            20 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "validate remote config json failed")
                Unit
            }
            21 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "update add notification fuzziness failed")
                Unit
            }
            22 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "load alternative home document url failed")
                Unit
            }
            23 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "set shake to open enabled failed")
                Unit
            }
            24 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "load shake to open enabled failed")
                Unit
            }
            25 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "load remove notification fuzziness failed")
                Unit
            }
            26 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "update should widget crash flag failed")
                Unit
            }
            27 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "load safeguard cookie failed")
                Unit
            }
            28 -> {
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "load should widget crash flag failed")
                Unit
            }
            else -> {
                // Reached for every branch value not listed above, including negatives and numbers
                // above 28. It still requires a Throwable, so other argument types throw.
                val v = p1 as Throwable
                val companion = DebugMenuPresenter.companion
                val text = AppLogger2.logger
                text.e(v, "set alternative home document url failed")
                Unit
            }
        }
    }
}
