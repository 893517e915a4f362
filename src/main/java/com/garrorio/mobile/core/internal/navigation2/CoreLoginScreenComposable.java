/*
 * Renders a login screen as one composition pass. It resolves an OAuthViewModel for the given
 * parameters and reads its LoginState. Inside one fillMaxSize layout node it then shows a progress
 * indicator, a web view dialog on the login URL, or nothing. Two remembered holders drive a
 * message placed at messageAlignment: an error that starts at null and a loading flag that starts
 * at false. Two effects update these holders. The order of remember calls, groups and the node
 * start and end must stay fixed, because the composer matches each stored slot by its position in
 * the pass.
 */
package com.garrorio.mobile.core.internal.navigation2;

import a_plugin.AlignmentBias;
import a_plugin.AlignmentCompanion;
import a_plugin.AlignmentConstants;
import a_plugin.AlignmentHolder;
import plugin.AlignmentValue;
import plugin.BoxScopeHolder;
import a_plugin.ButtonComposables;
import a_plugin.ComposableDefaultValue;
import a_plugin.ComposableLambdaFactory2;
import a_plugin.ComposableSingletons2;
import a_plugin.ComposeCheck;
import a_plugin.ComposeContentLambda4;
import a_plugin.ComposeEffectHelper;
import a_plugin.ComposeHelpers;
import a_plugin.ComposeKoinScopeProvider;
import a_plugin.ComposeNodeFactory;
import a_plugin.ComposeUiNodeFactory;
import plugin.ComposerEmpty;
import plugin.ComposerImplementation;
import plugin.CompositionLocalMap;
import a_plugin.CoreWebViewConfig;
import a_plugin.CreationExtras;
import plugin.EnterAnimation;
import a_plugin.ErrorMessageState;
import a_plugin.FractionModifierElement;
import a_plugin.IntrinsicMeasurePolicy3;
import a_plugin.LinearProgressComposables;
import a_plugin.LocalViewModelStoreOwnerProvider;
import plugin.LoginScreenParameters;
import plugin.LoginState;
import a_plugin.MiscUtils2;
import plugin.ModifierCompanion;
import a_plugin.OAuthViewModel;
import plugin.PaddingModifiers;
import plugin.ParametersDefinitionLambda;
import a_plugin.RecipeScreenLambdas;
import plugin.Scope;
import a_plugin.SharedHelpers;
import a_plugin.SizeModifiers;
import a_plugin.StateDelegate;
import a_plugin.UiHelpers2;
import a_plugin.ViewModelResolver;
import a_plugin.ViewModelStoreOwnerWrapper;

import androidx.compose.animation.h;
import androidx.compose.animation.k;
import androidx.compose.foundation.layout.b;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;

/**
 * Holds only the screen parameters. Each invoke receives the Composer as obj and the changed flags
 * as obj2.
 */
public final class CoreLoginScreenComposable implements Function2 {
    public final LoginScreenParameters parameters;

    public CoreLoginScreenComposable(LoginScreenParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        ComposerImplementation restartableBlock = (ComposerImplementation) composer;
        // The low two bits decide whether skipping may be offered. With flags 2, (2 & 3) != 2 is
        // false, so the composer may skip to the group end. With 0, 1 or 3 the second argument is
        // true and the body runs.
        if (!restartableBlock.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            restartableBlock.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
        LoginScreenParameters screenParameters = this.parameters;
        boolean parametersChanged = restartableBlock.changedInstance(screenParameters);
        Object value = restartableBlock.rememberedValue();
        // Sentinel returned by rememberedValue() while nothing is stored yet.
        SharedHelpers parameters2 = ComposerEmpty.empty;
        // The definition lambda is rebuilt on the first pass or when a different parameters
        // instance arrives. Otherwise the same lambda is reused and handed to the view model
        // lookup.
        if (parametersChanged || value == parameters2) {
            value = new ParametersDefinitionLambda(screenParameters, 0);
            restartableBlock.updateRememberedValue(value);
        }
        Function0 parametersDefinition = (Function0) value;
        // This replace group brackets the view model lookup and is closed by the end(false) after
        // it. A throw from inside leaves it open.
        restartableBlock.startReplaceGroup(-924953623);
        ViewModelStoreOwnerWrapper current = LocalViewModelStoreOwnerProvider.getCurrent(restartableBlock);
        // There is no fallback here: without an owner, this composition fails with this exception.
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        } else {
            CreationExtras creationExtras = ButtonComposables.defaultCreationExtras(current);
            Scope currentKoinScope = ComposeKoinScopeProvider.getCurrentScope(restartableBlock);
            // The lookup uses the owner's view model store, its default creation extras and the
            // current scope. The store keeps the instance, so later passes get the same view model
            // while the owner lives.
            OAuthViewModel aViewModel = (OAuthViewModel) ViewModelResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(OAuthViewModel.class), current.getViewModelStore(), null, creationExtras, null, currentKoinScope, parametersDefinition);
            restartableBlock.end(false);
            // uiState wraps the view model's uiState. Each getValue below reads the latest
            // LoginState held by that wrapper.
            StateDelegate uiState = androidx.lifecycle.compose.a.c(aViewModel.uiState, restartableBlock);
            // The error holder has no key, so it is created once with null and survives
            // recompositions. It is not reset when the view model or parameters change.
            Object rememberedError = restartableBlock.rememberedValue();
            if (rememberedError == parameters2) {
                rememberedError = androidx.compose.runtime.a.h(null);
                restartableBlock.updateRememberedValue(rememberedError);
            }
            ErrorMessageState errorMessage = (ErrorMessageState) rememberedError;
            // The loading holder follows the same pattern as the error holder, but starts as
            // FALSE.
            Object rememberedLoading = restartableBlock.rememberedValue();
            if (rememberedLoading == parameters2) {
                rememberedLoading = androidx.compose.runtime.a.h(Boolean.FALSE);
                restartableBlock.updateRememberedValue(rememberedLoading);
            }
            ErrorMessageState isLoading = (ErrorMessageState) rememberedLoading;
            String pendingEvent = ((LoginState) uiState.getValue()).pendingEvent;
            // The bitwise | makes both changed calls run on every pass. This keeps the composer's
            // slot reads in the same order, which || could break by skipping the second call.
            boolean effectChanged = restartableBlock.changed(uiState) | restartableBlock.changedInstance(aViewModel);
            Object loginEffect = restartableBlock.rememberedValue();
            // The login effect captures the view model, the state and both holders. It is rebuilt
            // when uiState or the view model instance differs from the last pass.
            if (effectChanged || loginEffect == parameters2) {
                loginEffect = new CoreLoginScreenKt$CoreLoginScreen$1$1$1(aViewModel, uiState, errorMessage, isLoading, null);
                restartableBlock.updateRememberedValue(loginEffect);
            }
            // pendingEvent is given as the effect's key, so a new pending event value hands the
            // block to runEffect again.
            ComposeEffectHelper.runEffect(restartableBlock, pendingEvent, (Function2) loginEffect);
            Boolean loading = (Boolean) isLoading.getValue();
            loading.booleanValue();
            String error = (String) errorMessage.getValue();
            // The reset block has no key, because the two holders it captures keep their identity
            // for the life of this composition.
            Object resetEffect = restartableBlock.rememberedValue();
            if (resetEffect == parameters2) {
                resetEffect = new CoreLoginScreenKt$CoreLoginScreen$1$2$1(isLoading, errorMessage, null);
                restartableBlock.updateRememberedValue(resetEffect);
            }
            // loading and error are given as the keys, so a change in either flag or message hands
            // the reset block to runEffect again.
            ComposeEffectHelper.runEffectForKeys(loading, error, (Function2) resetEffect, restartableBlock);
            FractionModifierElement fillModifier = SizeModifiers.fillMaxSize;
            AlignmentHolder.companion.getClass();
            // The measure policy is built from contentAlignment with false, for the layout node
            // emitted below.
            IntrinsicMeasurePolicy3 measurePolicy = b.d(AlignmentConstants.contentAlignment, false);
            // The compound key hash and the current locals are taken before the node starts and
            // are written into it below.
            int keyHash = Long.hashCode(restartableBlock.compoundKeyHash);
            CompositionLocalMap localMap = restartableBlock.currentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.a.c(restartableBlock, fillModifier);
            ComposeUiNodeFactory.companion.getClass();
            ComposeNodeFactory constructor = androidx.compose.ui.node.b.b;
            // A node can only be emitted with an applier present. Without one, this path stops
            // here and does not continue to the node.
            if (restartableBlock.applier == null) {
                ComposeCheck.reportInvalidApplier();
                throw null;
            }
            restartableBlock.startReusableNode();
            // On the first pass the node is created from the constructor. On later passes the
            // existing node is reused in place.
            if (restartableBlock.inserting) {
                restartableBlock.createNode(constructor);
            } else {
                restartableBlock.useNode();
            }
            // Each of these calls writes one property of the node just started. They must run
            // after the node start and before the matching end(true).
            ComposeHelpers.updateRemembered(restartableBlock, measurePolicy, androidx.compose.ui.node.b.f_2);
            ComposeHelpers.updateRemembered(restartableBlock, localMap, androidx.compose.ui.node.b.e);
            ComposeHelpers.updateSetValue(restartableBlock, keyHash, androidx.compose.ui.node.b.g);
            ComposeHelpers.updateWithInvalidate(restartableBlock, androidx.compose.ui.node.b.h);
            ComposeHelpers.updateRemembered(restartableBlock, materialized, androidx.compose.ui.node.b.d);
            String loginUrl = ((LoginState) uiState.getValue()).loginUrl;
            // showProgress takes precedence: if it is true, the loginUrl is ignored even when it
            // is non-null.
            if (((LoginState) uiState.getValue()).showProgress) {
                // Each branch opens a replace group with its own key. This lets the composer tell
                // which branch's content occupies the slots when the state switches between
                // branches.
                restartableBlock.startReplaceGroup(1046186357);
                // The indicator is called with zero and null arguments only.
                LinearProgressComposables.progressIndicator(0.0f, 0L, 0L, 0.0f, null, 0, 0, restartableBlock, 63);
                restartableBlock.end(false);
                AlignmentBias messageAlignment = AlignmentConstants.messageAlignment;
                Modifier alignedModifier = BoxScopeHolder.instance.align(ModifierCompanion.Companion, messageAlignment);
                AlignmentValue alignmentValue = AlignmentCompanion.value;
                // Only the fourth padding value, 24, is non-zero.
                Modifier paddedModifier = PaddingModifiers.padding(alignedModifier, 0.0F, 0.0F, 0.0F, 24, 7);
                Object enterFactory = restartableBlock.rememberedValue();
                if (enterFactory == parameters2) {
                    enterFactory = new RecipeScreenLambdas(13);
                    restartableBlock.updateRememberedValue(enterFactory);
                }
                EnterAnimation enter = k.o(1, (Function1) enterFactory).plus(k.e(null, 3));
                // Each rememberedValue call moves to the next slot. So although it has the same
                // type as enterFactory, this is a separate remembered object.
                Object exitFactory = restartableBlock.rememberedValue();
                if (exitFactory == parameters2) {
                    exitFactory = new RecipeScreenLambdas(13);
                    restartableBlock.updateRememberedValue(exitFactory);
                }
                // The message is visible only while loading is true and an error is set. For
                // example, loading true with error "x" shows it, but loading false hides it
                // whatever the error holds. Its content lambda reads the same error holder.
                h.e(((Boolean) isLoading.getValue()).booleanValue() && ((String) errorMessage.getValue()) != null, paddedModifier, enter, k.r((Function1) exitFactory).plus(k.f(null, 3)), null, ComposableLambdaFactory2.composableLambda(-1615253246, new ComposeContentLambda4(errorMessage, 3), restartableBlock), restartableBlock, 200064, 16);
                // end(true) closes the layout node started with startReusableNode. It comes after
                // the message so the message stays inside that node.
                restartableBlock.end(true);
                return Unit.INSTANCE;
            } else if (loginUrl != null) {
                restartableBlock.startReplaceGroup(1046314759);
                // The config is built from the state's URL, the "Sign In" string and an empty map.
                CoreWebViewConfig webViewConfig = new CoreWebViewConfig(loginUrl, "Sign In", MapsKt.emptyMap(), null, false);
                boolean dismissChanged = restartableBlock.changedInstance(screenParameters);
                Object dismissCallback = restartableBlock.rememberedValue();
                // The dismiss callback captures screenParameters and is rebuilt only when a
                // different parameters instance arrives.
                if (dismissChanged || dismissCallback == parameters2) {
                    dismissCallback = new CoreLoginScreenKt$CoreLoginScreen$1$3$1$1(screenParameters);
                    restartableBlock.updateRememberedValue(dismissCallback);
                }
                // The "login_webview" test tag lets UI tests find the dialog through its modifier.
                UiHelpers2.WebViewDialog(webViewConfig, (Function0) ((KFunction) dismissCallback), MiscUtils2.withTestTag(ModifierCompanion.Companion, "login_webview"), false, restartableBlock, 24960, 8);
                restartableBlock.end(false);
                // This is the same message block as in the progress branch. It must keep the same
                // slot order so the two remembered factories line up.
                AlignmentBias messageAlignment = AlignmentConstants.messageAlignment;
                Modifier alignedModifier = BoxScopeHolder.instance.align(ModifierCompanion.Companion, messageAlignment);
                AlignmentValue alignmentValue = AlignmentCompanion.value;
                Modifier paddedModifier = PaddingModifiers.padding(alignedModifier, 0.0F, 0.0F, 0.0F, 24, 7);
                Object enterFactory = restartableBlock.rememberedValue();
                if (enterFactory == parameters2) {
                    enterFactory = new RecipeScreenLambdas(13);
                    restartableBlock.updateRememberedValue(enterFactory);
                }
                EnterAnimation enter = k.o(1, (Function1) enterFactory).plus(k.e(null, 3));
                Object exitFactory = restartableBlock.rememberedValue();
                if (exitFactory == parameters2) {
                    exitFactory = new RecipeScreenLambdas(13);
                    restartableBlock.updateRememberedValue(exitFactory);
                }
                h.e(((Boolean) isLoading.getValue()).booleanValue() && ((String) errorMessage.getValue()) != null, paddedModifier, enter, k.r((Function1) exitFactory).plus(k.f(null, 3)), null, ComposableLambdaFactory2.composableLambda(-1615253246, new ComposeContentLambda4(errorMessage, 3), restartableBlock), restartableBlock, 200064, 16);
                restartableBlock.end(true);
                return Unit.INSTANCE;
            } else {
                // When there is neither progress nor a URL, an empty replace group is still opened
                // and closed. This keeps the group structure consistent with the other branches.
                restartableBlock.startReplaceGroup(1043584248);
                restartableBlock.end(false);
                // The message block is repeated here, so an error can still show while the box
                // holds no other content.
                AlignmentBias messageAlignment = AlignmentConstants.messageAlignment;
                Modifier alignedModifier = BoxScopeHolder.instance.align(ModifierCompanion.Companion, messageAlignment);
                AlignmentValue alignmentValue = AlignmentCompanion.value;
                Modifier paddedModifier = PaddingModifiers.padding(alignedModifier, 0.0F, 0.0F, 0.0F, 24, 7);
                Object enterFactory = restartableBlock.rememberedValue();
                if (enterFactory == parameters2) {
                    enterFactory = new RecipeScreenLambdas(13);
                    restartableBlock.updateRememberedValue(enterFactory);
                }
                EnterAnimation enter = k.o(1, (Function1) enterFactory).plus(k.e(null, 3));
                Object exitFactory = restartableBlock.rememberedValue();
                if (exitFactory == parameters2) {
                    exitFactory = new RecipeScreenLambdas(13);
                    restartableBlock.updateRememberedValue(exitFactory);
                }
                h.e(((Boolean) isLoading.getValue()).booleanValue() && ((String) errorMessage.getValue()) != null, paddedModifier, enter, k.r((Function1) exitFactory).plus(k.f(null, 3)), null, ComposableLambdaFactory2.composableLambda(-1615253246, new ComposeContentLambda4(errorMessage, 3), restartableBlock), restartableBlock, 200064, 16);
                restartableBlock.end(true);
                return Unit.INSTANCE;
            }
        }
    }
}
