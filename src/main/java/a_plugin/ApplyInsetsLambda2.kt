/*
 * Hands an Insetter builder the type 647 with a new SettingsTypeBlock.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsLambda2 : Function1<InsetterDsl, Unit> {

    override fun invoke(builder: InsetterDsl) {
        builder.type(647, SettingsTypeBlock())
    }
}
