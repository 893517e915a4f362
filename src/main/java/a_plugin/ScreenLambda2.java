/*
 * A no-argument callback that stores two ids and a kind and, when invoked, calls one of four
 * screen-level functions with primaryId and contentId, returning that function's result unchanged.
 * Nothing is computed here beyond choosing the target.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.KnowledgeNuggetScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetailKt;

import kotlin.jvm.functions.Function0;

public final class ScreenLambda2 implements Function0 {
    public final String contentId;
    public final int kind;
    public final String primaryId;

    public ScreenLambda2(String primaryId, String contentId, int kind) {
        this.kind = kind;
        this.primaryId = primaryId;
        this.contentId = contentId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String primaryId = this.primaryId;
        String contentId = this.contentId;
        // Kind 0 calls FastingDaysScreenKt.d, 1 calls FastingTimeScreenKt.v, 2 calls
        // KnowledgeNuggetScreenKt.i, and every other value calls ModuleDetailKt.n.
        switch (this.kind) {
            case 0:
                return FastingDaysScreenKt.d(primaryId, contentId);
            case 1:
                return FastingTimeScreenKt.v(primaryId, contentId);
            case 2:
                return KnowledgeNuggetScreenKt.i(primaryId, contentId);
            default:
                return ModuleDetailKt.n(primaryId, contentId);
        }
    }
}
