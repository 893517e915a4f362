/*
 * A single Function2 that serves three composable callbacks, chosen by kind. Kind 0 recomposes an
 * ingredients item of the additional-photo-information screen, 1 draws the onboarding chapter
 * list, and any other value renders the fasting time picker dialog. Index, count and flags are
 * shared by all branches. The two untyped slots, data and target, hold whatever the chosen branch
 * needs, and invoke casts them before forwarding them with the Composer and the incoming int.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke. It must agree with what data and target hold, or the casts
     * there throw ClassCastException.
     */
    public final int kind;
    public final int index;
    public final Object data;
    public final Object target;
    public final int count;
    public final int flags;

    public ComposableScreenLambda(int index, int count, Object data, Object target, int flags, int kind) {
        this.kind = kind;
        this.index = index;
        this.count = count;
        this.data = data;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Case 0 expects a String and a view model, case 1 a List and a Modifier, and the default
        // a Function0 and a Function2.
        switch (this.kind) {
            case 0:
                String str = (String) this.data;
                AdditionalPhotoInformationViewModel additionalPhotoInformationViewModel = (AdditionalPhotoInformationViewModel) this.target;
                return AdditionalPhotoInformationScreenKt.ingredientsItemRecompose(this.index, this.count, str, additionalPhotoInformationViewModel, this.flags, composer, intValue);
            case 1:
                List allIngredients = (List) this.data;
                Modifier modifier = (Modifier) this.target;
                return ChapterScreenKt.invokeChapterList(allIngredients, this.index, modifier, this.count, this.flags, composer, intValue);
            default:
                Function0 function0 = (Function0) this.data;
                Function2 function2 = (Function2) this.target;
                return FastingTimeScreenKt.renderTimePickerDialog(this.index, this.count, function0, function2, this.flags, composer, intValue);
        }
    }

    /**
     * This constructor fixes kind to 1, so data must be the list and target the Modifier that the
     * chapter-list branch casts them to.
     */
    public ComposableScreenLambda(int index, int count, int flags, Modifier modifier, List list) {
        this.kind = 1;
        this.data = list;
        this.index = index;
        this.target = modifier;
        this.count = count;
        this.flags = flags;
    }
}
