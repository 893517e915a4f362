/*
 * Compose content lambda that passes an OverviewImage and its index to one of three renderers,
 * selected by variant. Variant 0 renders the knowledge-page image, 1 renders the knowledge-page
 * preview wrapper, and any other value renders the quiz-page preview. The composer and change bits
 * are passed through unchanged, and the chosen renderer's result is returned as the lambda result.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgePageImageKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgePageKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.QuizPageKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage;

import kotlin.jvm.functions.Function2;

public final class OverviewImageContent implements Function2 {
   public final int variant;
   public final OverviewImage image;
   public final int index;

   public OverviewImageContent(OverviewImage image, int index, int variant) {
      this.variant = variant;
      this.image = image;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Any variant other than 0 or 1, including negatives, falls through to the quiz renderer.
      switch (variant) {
         case 0:
            return KnowledgePageImageKt.renderKnowledgePageImage(this.image, this.index, composer, changed);
         case 1:
            return KnowledgePageKt.invokePreviewContentWrapper(this.image, this.index, composer, changed);
         default:
            return QuizPageKt.renderQuizPagePreviewContent(this.image, this.index, composer, changed);
      }
   }
}
