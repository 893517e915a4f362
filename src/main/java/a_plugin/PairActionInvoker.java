/*
 * A no-argument callback that reads the id and title from a stored recommendation and passes them
 * to a two-argument action. Two constructors take the same three values in different orders and
 * set the same fields. Kind selects whether the recommendation and its fields are null-checked
 * before the action runs.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes the recommendation's id and title to the action when invoked, always returning Unit.
 */
public final class PairActionInvoker implements Function0 {
    /**
     * Only 2 and 3 are null-checked; 0, 1 and any value other than 0 to 3 dereference pair
     * directly.
     */
    public final int kind;
    public final Function2 action;
    public final ForYouContent.Recommendation.RecommendationUI pair;

    public PairActionInvoker(ForYouContent.Recommendation.RecommendationUI recommendationUI, Function2 action, int kind) {
        this.kind = kind;
        this.pair = recommendationUI;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // A null pair here throws NullPointerException before the action is reached.
            case 0: {
                ForYouContent.Recommendation.RecommendationUI recommendationUI = this.pair;
                String id = recommendationUI.getId();
                String title = recommendationUI.getTitle();
                this.action.invoke(id, title);
                return Unit.INSTANCE;
            }
            case 1: {
                ForYouContent.Recommendation.RecommendationUI recommendationUI = this.pair;
                String id = recommendationUI.getId();
                String title = recommendationUI.getTitle();
                this.action.invoke(id, title);
                return Unit.INSTANCE;
            }
            case 2: {
                ForYouContent.Recommendation.RecommendationUI recommendationUI = this.pair;
                // A null pair gives a null id and title, which skips the action.
                String id = recommendationUI != null ? recommendationUI.getId() : null;
                String title = recommendationUI != null ? recommendationUI.getTitle() : null;
                // The action runs only when both id and title are non-null; otherwise nothing
                // happens and Unit is still returned, so the caller cannot tell whether the action
                // ran.
                if (id != null && title != null) {
                    this.action.invoke(id, title);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ForYouContent.Recommendation.RecommendationUI recommendationUI = this.pair;
                String id = recommendationUI != null ? recommendationUI.getId() : null;
                String title = recommendationUI != null ? recommendationUI.getTitle() : null;
                if (id != null && title != null) {
                    this.action.invoke(id, title);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 3 behaves like 0 and 1, with no null checks.
            default: {
                ForYouContent.Recommendation.RecommendationUI recommendationUI = this.pair;
                String id = recommendationUI.getId();
                String title = recommendationUI.getTitle();
                this.action.invoke(id, title);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor; only the parameter order differs.
     */
    public PairActionInvoker(Function2 action, ForYouContent.Recommendation.RecommendationUI recommendationUI, int kind) {
        this.kind = kind;
        this.action = action;
        this.pair = recommendationUI;
    }
}
