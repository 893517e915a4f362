/*
 * Configures insetter to apply insets as padding on the bottom edge only.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class TypeBlock : Function1<InsetterApplyTypeDsl, Unit> {
    override fun invoke(builder: InsetterApplyTypeDsl): Unit {
        builder.padding(bottom = true)
    }
}
