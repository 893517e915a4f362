/*
 * Function1 that fills a kotlinx.serialization JsonArrayBuilder from a fixed String array. Kind
 * picks the fill routine: 0 for knowledge page paragraphs, 1 for the optional text array, anything
 * else for the optional text block array.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgePageKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlockKt;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonArrayBuilder;

public final class JsonArrayFiller implements Function1 {
    public final int kind;
    public final String[] values;

    public JsonArrayFiller(int kind, String[] values) {
        this.kind = kind;
        this.values = values;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to JsonArrayBuilder without a check, so any other argument type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return KnowledgePageKt.invokeParagraphsBuilder(this.values, (JsonArrayBuilder) obj);
            case 1:
                return OverviewOptionalTextBlockKt.fillOptionalTextArray(this.values, (JsonArrayBuilder) obj);
            default:
                return OverviewOptionalTextBlockKt.fillOptionalTextBlockArray(this.values, (JsonArrayBuilder) obj);
        }
    }
}
