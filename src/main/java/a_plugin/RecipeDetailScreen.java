/*
 * Compose content lambda for the recipe detail activity. It renders the recipe detail screen with
 * callbacks bound to the activity, then optionally a translation onboarding dialog and a
 * translation bottom sheet. Each callback is cached in the composer's remembered slots and rebuilt
 * only when the activity instance changes, so recompositions reuse the same callback objects. The
 * two booleans captured at construction choose which optional overlays appear.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity;
import com.evromex.android.recipe.presentation.composable.RecipeDetailComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class RecipeDetailScreen implements Function2 {
   public final RecipeDetailActivity activity;
   public final boolean showProgress;
   public final boolean showDialog;

   public RecipeDetailScreen(RecipeDetailActivity activity, boolean showProgress, boolean showDialog) {
      this.activity = activity;
      this.showProgress = showProgress;
      this.showDialog = showDialog;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      int flags = RecipeDetailActivity.DEFAULT_FLAGS;
      // When the low two bits of changed equal 2, shouldRun is false and the composer may skip.
      // For example, changed = 2 gives (2 & 3) = 2 and so false, while changed = 0 gives true.
      boolean shouldRun = (changed & 3) != 2;
      ComposerBackend backend = (ComposerBackend)composer;
      // When shouldExecute refuses, skipToGroupEnd keeps the previous output of this group instead
      // of recomposing it.
      if (backend.shouldExecute(changed & 1, shouldRun)) {
         ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
         RecipeDetailsPresenter presenter = this.activity.getPresenter();
         MediaCache mediaCache = (MediaCache)this.activity.mediaCacheLazy.getValue();
         boolean changedInstance = backend.changedInstance(this.activity);
         Object remembered = backend.rememberedValue();
         SharedHelpers empty = ComposerDefaults.EMPTY;
         // The same pattern repeats below. A new callback is built when the activity differs from
         // the one last seen, or when the slot still holds the EMPTY sentinel, and it is stored
         // with updateRememberedValue.
         if (changedInstance || remembered == empty) {
            remembered = new ViewCallback(this.activity, 22);
            backend.updateRememberedValue(remembered);
         }

         // Remembered values are read in call order, so these blocks must keep the same order on
         // every composition. Inserting or reordering one would hand each block another block's
         // cached callback.
         KFunction firstCallback = (KFunction)remembered;
         changedInstance = backend.changedInstance(this.activity);
         remembered = backend.rememberedValue();
         if (changedInstance || remembered == empty) {
            // Wraps activity.showSuccessMessage as a one-argument function; the next block builds
            // the matching reference for showErrorMessage.
            remembered = new RecipeDetailFunctionReference(1, this.activity, RecipeDetailActivity.class, "showSuccessMessage", "showSuccessMessage(I[Ljava/lang/Object;)V", 0, 0);
            backend.updateRememberedValue(remembered);
         }

         Function1 showSuccess = (Function1)remembered;
         changedInstance = backend.changedInstance(this.activity);
         remembered = backend.rememberedValue();
         if (changedInstance || remembered == empty) {
            remembered = new RecipeDetailFunctionReference(1, this.activity, RecipeDetailActivity.class, "showErrorMessage", "showErrorMessage(I[Ljava/lang/Object;)V", 0, 1);
            backend.updateRememberedValue(remembered);
         }

         Function1 showError = (Function1)remembered;
         changedInstance = backend.changedInstance(this.activity);
         remembered = backend.rememberedValue();
         if (changedInstance || remembered == empty) {
            remembered = new BoundFunctionReference(this.activity, 15);
            backend.updateRememberedValue(remembered);
         }

         KFunction boundReference = (KFunction)remembered;
         changedInstance = backend.changedInstance(this.activity);
         remembered = backend.rememberedValue();
         if (changedInstance || remembered == empty) {
            remembered = new ViewCallback(this.activity, 23);
            backend.updateRememberedValue(remembered);
         }

         KFunction secondCallback = (KFunction)remembered;
         // Read on every composition rather than remembered, so the screen always receives the
         // activity's current flag.
         boolean hasFlag = this.activity.hasActionFlag();
         changedInstance = backend.changedInstance(this.activity);
         remembered = backend.rememberedValue();
         if (changedInstance || remembered == empty) {
            remembered = new ViewCallback(this.activity, 24);
            backend.updateRememberedValue(remembered);
         }

         KFunction thirdCallback = (KFunction)remembered;
         changedInstance = backend.changedInstance(this.activity);
         remembered = backend.rememberedValue();
         if (changedInstance || remembered == empty) {
            remembered = new RecipeDetailCallbacks(this.activity, 2);
            backend.updateRememberedValue(remembered);
         }

         Function2 detailCallbacks = (Function2)remembered;
         Function0 firstAction = (Function0)firstCallback;
         Function1 boundAction = (Function1)boundReference;
         Function0 secondAction = (Function0)secondCallback;
         Function0 thirdAction = (Function0)thirdCallback;
         changedInstance = backend.changedInstance(this.activity);
         remembered = backend.rememberedValue();
         if (changedInstance || remembered == empty) {
            remembered = new LambdaDispatcher(this.activity, 18);
            backend.updateRememberedValue(remembered);
         }

         Function1 dispatcher = (Function1)remembered;
         changedInstance = backend.changedInstance(this.activity);
         remembered = backend.rememberedValue();
         if (changedInstance || remembered == empty) {
            remembered = new RecipeDetailAction(this.activity, 10);
            backend.updateRememberedValue(remembered);
         }

         // The cached RecipeDetailAction with code 10 is the Function0 passed right after the
         // dispatcher.
         RecipeDetailComposablesKt.RecipeDetailScreen(presenter, mediaCache, detailCallbacks, firstAction, showSuccess, showError, boundAction, secondAction, thirdAction, dispatcher, (Function0)remembered, null, hasFlag, backend, 0);
         if (this.showProgress) {
            // Both branches open a replace group, with different keys, and share the endGroup
            // below. Toggling showProgress therefore swaps the whole group instead of misreading
            // the dialog's cached callback.
            backend.startReplaceGroup(-956623020);
            changedInstance = backend.changedInstance(this.activity);
            remembered = backend.rememberedValue();
            if (changedInstance || remembered == empty) {
               remembered = new RecipeDetailAction(this.activity, 0);
               backend.updateRememberedValue(remembered);
            }

            ComposeUiHelpers.TranslationOnboardingDialog((Function0)remembered, backend, 0);
         } else {
            backend.startReplaceGroup(-969344304);
         }

         backend.endGroup(false);
         // Uses the same grouping for the bottom sheet with its own key; the absent case uses the
         // same empty-branch key as above.
         if (this.showDialog) {
            backend.startReplaceGroup(-956429828);
            changedInstance = backend.changedInstance(this.activity);
            remembered = backend.rememberedValue();
            if (changedInstance || remembered == empty) {
               remembered = new RecipeDetailAction(this.activity, 1);
               backend.updateRememberedValue(remembered);
            }

            MixedUtilityHelpers.TranslationBottomSheet((Function0)remembered, backend, 0);
         } else {
            backend.startReplaceGroup(-969344304);
         }

         backend.endGroup(false);
      } else {
         backend.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
