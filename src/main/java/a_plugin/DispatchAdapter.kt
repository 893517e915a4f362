/*
 * Picks its behaviour by the kind code given to the constructor, so one object can stand in for
 * several callback interfaces. apply, createComponents and transform branch on kind, and unlisted
 * codes take the last branch. The companion adds static helpers that read a Configuration's
 * fontWeightAdjustment and cast to OnBackInvokedDispatcher.
 */
package a_plugin

import android.content.res.Configuration
import android.window.OnBackInvokedDispatcher
import com.google.firebase.abt.component.AbtRegistrar

class DispatchAdapter(val kind: Int) : Mapper, ComponentProvider, ComponentFactory, Operation, ErrorHandler, Callback, Cancellable, Listener {
    /**
     * Kind 18 requires a Component input and returns its simple class name; kinds other than 16
     * and 18 return false.
     */
    override fun apply(input: Any?): Any {
        when (kind) {
            16 -> return ""
            18 -> return (input as Component).javaClass.simpleName
            else -> return false
        }
    }

    override fun cancel() {
    }

    override fun create(mBackendRegistry: ComponentRequest): Any? {
        return AbtRegistrar.a(mBackendRegistry as ComponentContainer)
    }

    /**
     * Every call builds a new one-element array; kinds other than 1, 2 and 9 get a
     * FallbackComponent.
     */
    override fun createComponents(): Array<Component> {
        when (kind) {
            1 -> return arrayOf<Component>(PrimaryComponent())
            2 -> return arrayOf<Component>(SecondaryComponent())
            9 -> return arrayOf<Component>(AlternateComponent())
            else -> return arrayOf<Component>(FallbackComponent())
        }
    }

    /**
     * Kinds 24 and 25 work on the magnitude, linear below a threshold and a power curve above it,
     * and copySign restores the sign. Kind 25 example: 0.02 is under 0.04045, giving 0.02 × 0.0774
     * ≈ 0.00155, and -0.02 gives ≈ -0.00155.
     */
    override fun transform(`val`: Double): Double {
        when (kind) {
            24 -> {
                val _v = Math.abs(`val`)
                val ret: Double = if (_v >= 0.0031308049535603718) {
                    (Math.pow(_v, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    _v / 0.07739938080495357
                }
                return Math.copySign(ret, `val`)
            }
            25 -> {
                val _v = Math.abs(`val`)
                val ret: Double = if (_v >= 0.04045) {
                    Math.pow(0.9478672985781991 * _v + 0.05213270142180095, 2.4)
                } else {
                    _v * 0.07739938080495357
                }
                return Math.copySign(ret, `val`)
            }
            26 -> return ColorSpaces.encode(ColorSpaces.transferParameters, `val`)
            27 -> return ColorSpaces.decode(ColorSpaces.transferParameters, `val`)
            else -> return ColorSpaces.convertHybrid(ColorSpaces.hybridParameters, `val`)
        }
    }

    fun describe(info: ErrorInfo): String {
        return info.displayName ?: info.id.toString()
    }

    companion object {
        @JvmStatic
        fun fontWeightAdjustment(configuration: Configuration): Int {
            return configuration.fontWeightAdjustment
        }

        @JvmStatic
        fun asBackInvokedDispatcher(dispatcher: Any?): OnBackInvokedDispatcher {
            return dispatcher as OnBackInvokedDispatcher
        }
    }
}
