/*
 * One Function2 class serves four composable bodies, chosen by the selector fixed at construction,
 * and each receives a Composer plus an Integer of changed flags together with the captured
 * bookmarked flag. Selector 0 animates between bookmarked and not-bookmarked content. Selectors 1
 * and 2 forward to content functions defined in other Kotlin files. Any other value draws a
 * bookmark icon whose drawable follows the flag. The two inline branches run their body only when
 * the composer says the group must execute; otherwise they skip to the group's end and still
 * return Unit.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgeContainerKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitchLambda implements Function2 {

    public final int selector;
    public final boolean bookmarked;

    /**
     * Parameter order is flag first and selector second, the reverse of the field order, so
     * callers must pass them this way round.
     */
    public ComposeSwitchLambda(boolean z, int i) {
        this.selector = i;
        this.bookmarked = z;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.selector;
        boolean changedFallback = false;
        boolean bookmarked = this.bookmarked;
        Composer composer = (Composer) composerArg;
        Integer flags = (Integer) changedArg;
        switch (selector) {
            case 0: {
                int intValue = flags.intValue();
                // When the low two bits of the flags equal 2, changed is false and shouldExecute
                // may let the group skip. Any other value, such as 0 or 3, forces changed to true.
                boolean changed = (intValue & 3) != 2 ? true : changedFallback;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, changed)) {
                    ComposeMarker marker = ComposeDefaults.marker;
                    BookmarkStateContent.INSTANCE.getClass();
                    ComposableLambda composableLambda = BookmarkStateContent.BOOKMARKED;
                    boolean visible = this.bookmarked;
                    // The same content call is made twice with opposite visibility values, so the
                    // two contents are never requested visible together and a flag change swaps
                    // which one is shown.
                    androidx.compose.animation.h.e(visible, null, null, null, null, composableLambda, composerImpl, 196608, 30);
                    androidx.compose.animation.h.e(!visible, null, null, null, null, BookmarkStateContent.NOT_BOOKMARKED, composerImpl, 196608, 30);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                return KnowledgeContainerKt.knowledgeContainerContent(bookmarked, composer, flags);
            }
            case 2: {
                return OverviewApproachTacticsKt.approachPreviewContent(bookmarked, composer, flags);
            }
            default: {
                int intValue2 = flags.intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                int skipFlag2 = intValue2 & 1;
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                if (composerImpl3.shouldExecute(skipFlag2, changed2)) {
                    ComposeMarker marker2 = ComposeDefaults.marker;
                    ImageVector.b vectorCompanion = ImageVector.k;
                    // A true flag selects the added-bookmark drawable and false selects the plain
                    // one.
                    ImageVector vector = ImageVectorResources.vectorResource(bookmarked
                            ? com.garrorio.evromex.R.drawable.ic_bookmark_added
                            : com.garrorio.evromex.R.drawable.ic_bookmark, composerImpl3, 6);
                    long tint = MaterialThemeAccess.current(composerImpl3).colors.iconTint;
                    Modifier modifier = DetailInfoParser.withTestTag(ModifierRoot.INSTANCE, "bookmarkIconForYou");
                    // The remembered semantics lambda is rebuilt only when the flag changed since
                    // the last composition or when no value is stored yet. Otherwise the cached
                    // instance is reused, so the modifier below receives the same callback object.
                    boolean bookmarkChanged = composerImpl3.changed(bookmarked);
                    Object remembered = composerImpl3.rememberedValue();
                    if (bookmarkChanged || remembered == ComposerSentinel.EMPTY) {
                        remembered = new SemanticsSetterLambda(bookmarked, 3);
                        composerImpl3.updateRememberedValue(remembered);
                    }
                    IconRenderer.drawIcon(vector, null, ModifierExtensions.withToggleCallback(modifier, false, (Function1) remembered), tint, composerImpl3, 48, 0);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
