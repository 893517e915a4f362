/*
 * Packs many parameterless callbacks into one Function0. Each instance fixes an index at
 * construction, and invoke switches on it to choose what to run. Indexes 0 to 12 return the result
 * of static functions on the overview screen, and 13 to 26 return the results of static factory
 * methods on the data-model classes. Index 27 calls into PartData.BinaryChannelItem, and 28 and
 * every other index log a fixed message and return Unit.INSTANCE. The instance holds nothing but
 * its index, so it can be invoked any number of times.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigDataDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigTypeDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewTacticCategoryDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.PageDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.PageStatusDto;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.OverviewScreenKt;

import io.ktor.http.content.PartData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedInvoker implements Function0 {
    /**
     * Set once in the constructor and read only by invoke.
     */
    public final int index;

    public IndexedInvoker(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Callers pass bare integers, so renumbering a case changes what every existing
        // construction with that number does.
        switch (this.index) {
            case 0:
                return OverviewScreenKt.phaseNoOpZero();
            case 1:
                return OverviewScreenKt.previewNoOpZero();
            case 2:
                return OverviewScreenKt.previewNoOpTen();
            case 3:
                return OverviewScreenKt.previewNoOpTwo();
            case 4:
                return OverviewScreenKt.previewNoOpThree();
            case 5:
                return OverviewScreenKt.previewNoOpFour();
            case 6:
                return OverviewScreenKt.previewNoOpFive();
            case 7:
                return OverviewScreenKt.previewNoOpSix();
            case 8:
                return OverviewScreenKt.previewNoOpSeven();
            case 9:
                return OverviewScreenKt.phaseNoOpTwo();
            case 10:
                return OverviewScreenKt.phaseNoOpThree();
            case 11:
                return OverviewScreenKt.phaseNoOpFour();
            case 12:
                return OverviewScreenKt.phaseNoOpFive();
            case 13:
                return OverviewTacticCategoryDto.createSerializer();
            case 14:
                return OverviewTacticConfigDataDto.createSerializer();
            case 15:
                return OverviewTacticConfigDataDto.createValueSerializer();
            case 16:
                return OverviewTacticConfigDto.createDataSerializer();
            case 17:
                return OverviewTacticConfigTypeDto.createSerializer();
            case 18:
                return OverviewTacticDto.categorySerializer();
            case 19:
                // Unqualified PageDto and PageStatusDto are the imported classes; cases 20, 22 to
                // 24 and 26 name classes with the same simple names from another package, written
                // fully qualified.
                return PageDto.individualPagesSerializer();
            case 20:
                return com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.PageDto.createSerializer();
            case 21:
                return PageDto.statusSerializer();
            case 22:
                return com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.PageDto.ContentPageDto.statusSerializer();
            case 23:
                return com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.PageDto.QuizDto.statusSerializer();
            case 24:
                return com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.PageDto.QuizDto.answerOptionsSerializer();
            case 25:
                return PageStatusDto.createSerializer();
            case 26:
                return com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.PageStatusDto.createSerializer();
            case 27:
                return PartData.BinaryChannelItem.c();
            // Logs through the shared AppLogger instance and returns Unit.INSTANCE, the value a
            // Kotlin caller expects from a callback with no result.
            case 28:
                AppLogger.instance.log("start and schedule periodic syncs on start completed");
                return Unit.INSTANCE;
            // Catches index 29 and above and any negative index; all of them log this same
            // message.
            default:
                AppLogger.instance.log("Marked Permission as requested successfully");
                return Unit.INSTANCE;
        }
    }
}
