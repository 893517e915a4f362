/*
 * Function1 that routes its one argument into feedback sheet state updates, chosen by kind. Kind 0
 * passes the argument as a FeedbackRatingUi to updateRating. Any other kind passes it as a String
 * to updateFeedbackText. Both calls also receive the stored flag and ErrorMessageState.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.DailyGuidanceFeedbackSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.FeedbackRatingUi;

import kotlin.jvm.functions.Function1;

public final class FeedbackLambda implements Function1 {
    public final int kind;
    public final boolean flag;
    public final ErrorMessageState state;

    public FeedbackLambda(boolean z, ErrorMessageState errorMessageState, int i) {
        this.kind = i;
        this.flag = z;
        this.state = errorMessageState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ErrorMessageState errorMessageState = this.state;
                // The cast throws ClassCastException if the argument is not a FeedbackRatingUi.
                return DailyGuidanceFeedbackSheetKt.updateRating(this.flag, errorMessageState, (FeedbackRatingUi) obj);
            default:
                ErrorMessageState state = this.state;
                return DailyGuidanceFeedbackSheetKt.updateFeedbackText(this.flag, state, (String) obj);
        }
    }
}
