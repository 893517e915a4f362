/*
 * Compose UI for a profile picture. ProfilePictureEditor shows the plus-icon button when
 * hasProfilePicture is true, and otherwise a clipped, clickable remote image; both call
 * onEditClicked. Every function follows the same composer protocol: open a restart group, fold
 * per-argument change bits from changed and composer comparisons into dirty, run or skip the body,
 * then close the group and register a restart lambda. Argument i owns a three-bit slot at bits
 * 3i+1 to 3i+3, and bit 0 is passed to shouldExecute.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt
import com.garrorio.uicomponents.android.fsb.compose.FsbButtonStyle

fun ProfilePictureEditor(
    hasProfilePicture: Boolean,
    contentDescription: String,
    buttonSize: Float,
    modifier: Modifier,
    isEnabled: Boolean,
    onEditClicked: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RuntimeComposer
    composerImpl.startRestartGroup(-122745485)
    // Bit flags record which arguments changed since the previous composition.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedBoolean(hasProfilePicture)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(contentDescription)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedFloat(buttonSize)) 256 else 128)
    }
    // isEnabled is never compared; slot 4 is always set to 0x6000, both of its low bits.
    dirty = (if ((changed and 0xc00) == 0) {
        dirty or (if (composerImpl.changedObject(modifier)) 2048 else 1024)
    } else {
        dirty
    }) or 0x6000
    if ((0x30000 and changed) == 0) {
        // onEditClicked is compared by instance, so a new lambda object counts as changed.
        dirty = dirty or (if (composerImpl.changedInstance(onEditClicked)) 131072 else 65536)
    }
    var enabled = true
    // The mask 0x12493 keeps bit 0 and the low bit of all six slots. The result equals 74898
    // (0x12492) only when bit 0 is clear and all six low bits are set, the single case where the
    // second argument is false.
    if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        if (hasProfilePicture) {
            composerImpl.startReplaceGroup(-1693310586)
            // changed regroups dirty into the button's slots. onEditClicked moves from slot 5 to
            // slot 0 (shr 15) and isEnabled from slot 4 to slot 1 (shr 9), while buttonSize and
            // modifier stay in slots 2 and 3. For example, a changed callback's 0x20000 arrives as
            // 4.
            ProfilePictureEditButton(
                onEditClicked,
                buttonSize,
                modifier,
                composerImpl,
                (dirty and 0x1c00) or ((dirty shr 15) and 0xe) or ((dirty shr 9) and 0x70) or (dirty and 0x380)
            )
            composerImpl.endGroup(false)
        } else {
            composerImpl.startReplaceGroup(-1693106854)
            // shr 3 moves contentDescription from slot 1 to slot 0 and modifier from slot 3 to
            // slot 2. shr 12 moves onEditClicked from slot 5 to slot 1, so a changed callback's
            // 0x20000 arrives as 32.
            val shifted = dirty shr 3
            ProfilePictureImage(
                ((dirty shr 12) and 0x70) or (shifted and 0xe) or (shifted and 0x380),
                composerImpl,
                modifier,
                contentDescription,
                onEditClicked
            )
            composerImpl.endGroup(false)
        }
    } else {
        composerImpl.skipToGroupEnd()
        // After a skip, the restart lambda receives the incoming isEnabled; after a run, it
        // receives true.
        enabled = isEnabled
    }
    // A non-null scope gets a lambda holding the arguments and the original changed value, so this
    // function can be invoked again without its caller.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = EditorRestartLambda(
            hasProfilePicture,
            contentDescription,
            buttonSize,
            modifier,
            enabled,
            onEditClicked,
            changed
        )
    }
}

fun ProfilePictureImage(
    changed: Int,
    composer: Composer,
    modifier: Modifier,
    contentDescription: String,
    onEditClicked: () -> Unit,
) {
    val composerImpl = composer as RuntimeComposer
    composerImpl.startRestartGroup(-1480041807)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedObject(contentDescription)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onEditClicked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(modifier)) 256 else 128)
    }
    // Same test as in the editor, but over three slots: the mask 0x93 against 146 (0x92).
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val alignment = Alignment.contentAlignment
        val taggedModifier = TestTags.testTag(modifier, "profilePictureImage")
        val shape = ImageShapes.clipShape
        val clippedModifier = PaddingModifiers.clip(taggedModifier, shape)
        // Slot 1 equal to 32 means onEditClicked changed. A new CallbackLambda is stored only
        // then, or when the remembered slot holds the empty sentinel; otherwise the remembered one
        // is reused.
        val callbackChanged = (dirty and 0x70) == 32
        var callback = composerImpl.rememberedValue()
        if (callbackChanged || callback === ComposerSentinels.empty) {
            callback = CallbackLambda(9, onEditClicked)
            composerImpl.updateRememberedValue(callback)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = androidx.compose.foundation.b.d(
            clippedModifier,
            false,
            null,
            null,
            callback as () -> Unit,
            15
        )
        val measurePolicy = androidx.compose.foundation.layout.b.d(alignment, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materializedModifier = androidx.compose.ui.a.c(composerImpl, clickableModifier)
        val nodeFactory = androidx.compose.ui.node.b.b
        // Without an applier no node can be emitted, so it reports the problem and throws
        // NullPointerException.
        if (composerImpl.applier == null) {
            ComposeErrors.reportMissingApplier()
            throw NullPointerException()
        }
        // Emits the layout node that hosts the image.
        composerImpl.startReusableNode()
        // A fresh node is created only while inserting; otherwise the existing node is reused, and
        // both get the property updates below.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.setNodeProperty(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.setNodeProperty(composerImpl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setCompositeHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.runNodeUpdate(composerImpl, androidx.compose.ui.node.b.h)
        NodeUpdater.setNodeProperty(composerImpl, materializedModifier, androidx.compose.ui.node.b.d)
        val contentScale = ContentScaling.cover
        // (dirty and 0xe) passes contentDescription's slot on as slot 0. The image has a fixed
        // size of 192f, is clipped to the same shape and has the theme's placeholder colour behind
        // it.
        RemoteImages.asyncImage(
            contentDescription,
            BackgroundModifiers.background(
                PaddingModifiers.clip(SizeModifiers.size(ModifierCompanion.instance, 192f), shape),
                MaterialThemeAccess.current(composerImpl).palette.placeholderColor,
                BackgroundShapes.defaultShape
            ),
            null,
            contentScale,
            null,
            null,
            composerImpl,
            (dirty and 0xe) or 0x6d80,
            32
        )
        composerImpl.endGroup(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ImageRestartLambda(contentDescription, onEditClicked, modifier, changed)
    }
}

fun ProfilePictureEditButton(
    onEditClicked: () -> Unit,
    buttonSize: Float,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as RuntimeComposer
    composerImpl.startRestartGroup(-2071301410)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(onEditClicked)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // When called from the editor, slot 1 already holds 0x30 (0x6000 shr 9), so this
        // comparison of the constant true is skipped.
        dirty = dirty or (if (composerImpl.changedBoolean(true)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedFloat(buttonSize)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(modifier)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val taggedModifier = TestTags.testTag(modifier, "profilePicturePlusButton")
        val shape = ShapeFactory.buttonShape
        val style = FsbButtonStyle.regular
        val size = SizeUtils.dpSize(buttonSize, buttonSize)
        val icon: ImageVector = ImageVectorResources.vectorResource(R.drawable.ic_plus, composerImpl, 6)
        FSBButtonKt.FsbIconButton(
            onEditClicked,
            taggedModifier,
            null,
            icon,
            size,
            style,
            PaddingModifiers.cornerShape(0),
            shape,
            null,
            composerImpl,
            (dirty and 0xe) or 0x180000,
            260
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = EditButtonRestartLambda(onEditClicked, buttonSize, modifier, changed)
    }
}
