/*
 * Drives the composer by hand to emit a column node whose children are placed 12 apart: an
 * optional loading row inside a replace group, then an action button. showLoading decides whether
 * the row appears, and isBusy reaches both the row and the button's enabled state.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.authenticationSectionContent

// id 0 draws the sign-in section; any other id restarts it through authenticationSectionContent.
internal class SignInSectionComposable (
    @JvmField val showLoading: Boolean,
    @JvmField val onRetry: () -> Unit,
    @JvmField val isBusy: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val id: Int
    ): Function2<Composer, Int, Any> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ): Any {
        return when (id) {
            0 -> {
                // When the low two bits of changed equal 2, mustRun is false: changed 2 gives
                // mustRun false and forceFlag 0, while changed 1 gives true and 1. shouldExecute
                // then picks between running the body and skipToGroupEnd.
                val mustRun = (changed and 3) != 2
                val forceFlag = changed and 1
                val runtimeComposer = composer as RuntimeComposer
                if (runtimeComposer.shouldExecute(forceFlag, mustRun)) {
                    val marker = ComposerConstants.marker
                    val topArrangement = Arrangement.top
                    val spacing = Spacing.medium
                    val spacedArrangement = Arrangement.spacedBy(12)
                    Alignment.Companion.javaClass
                    val measurePolicy = ColumnLayout.measurePolicy(spacedArrangement, Alignment.start, runtimeComposer, 0)
                    val keyHash = runtimeComposer.compoundKeyHash.hashCode()
                    val locals = runtimeComposer.currentLocals()
                    val emptyModifier = EmptyModifier.INSTANCE
                    val modifier: Modifier = androidx.compose.ui.a.c(runtimeComposer, emptyModifier)
                    UiNode.Companion.javaClass
                    val nodeFactory = androidx.compose.ui.node.b.b
                    // With no applier no node can be emitted, so invalidApplier is called and a
                    // NullPointerException stops the body.
                    if (runtimeComposer.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // A node is created while the composer is inserting and reused otherwise, and
                    // the set calls below then write into it.
                    runtimeComposer.startReusableNode()
                    if (runtimeComposer.inserting) {
                        runtimeComposer.createNode(nodeFactory)
                    } else {
                        runtimeComposer.useNode()
                    }
                    // The measure policy, locals, key hash, an applyChange step and the modifier
                    // are written to the node in this order, before any child.
                    NodeUpdater.set(runtimeComposer, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(runtimeComposer, locals, androidx.compose.ui.node.b.e)
                    NodeUpdater.setKeyHash(runtimeComposer, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.applyChange(runtimeComposer, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(runtimeComposer, modifier, androidx.compose.ui.node.b.d)
                    val showLoading = this.showLoading
                    val isBusy = this.isBusy
                    // Each branch opens a replace group under its own key, so the row and its
                    // absence stay separate groups. The one endGroup(false) below closes whichever
                    // group was opened.
                    if (showLoading) {
                        runtimeComposer.startReplaceGroup(-2012588076)
                        DevSettingsComponents.loadingRow(onRetry, isBusy, runtimeComposer, 0)
                    } else {
                        runtimeComposer.startReplaceGroup(-2016113489)
                    }
                    runtimeComposer.endGroup(false)
                    val taggedModifier = DevSettingsComponents.testTag(emptyModifier, "dev_settings_sign_in")
                    val contentColor = AppTheme.current(runtimeComposer).colors.content
                    val strings = StringResources.INSTANCE
                    val resources = SignInStrings.resources
                    // The button is enabled only while isBusy is false and calls onClick. It is
                    // tagged dev_settings_sign_in, and its label is the signInText resource
                    // resolved through the composer.
                    DevSettingsComponents.actionButton(taggedModifier, "Sign in", org.jetbrains.compose.resources.d.b(SignInStrings.signInText.value as TextResource, runtimeComposer, 0),
                        contentColor, AppTheme.current(runtimeComposer).typography.button, !isBusy, onClick, runtimeComposer, 54, 0)
                    // Closes the node begun at startReusableNode.
                    runtimeComposer.endGroup(true)
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                Unit
            }
            else -> authenticationSectionContent(showLoading, onRetry, isBusy, onClick, composer, changed)
        }
    }
}
