/*
 * Implements a no-argument function whose result depends on an index fixed at construction. invoke
 * switches on that index. The low indices return actions from composable singleton holders,
 * several return Unit or fixed values, and three return childSerializers from DTO classes. Index
 * 26 resolves an AuthClientConfig from the Koin root scope, and any index not listed falls to the
 * default branch. The constructor that takes the Glide module ignores it and always selects index
 * 26.
 */
package a_plugin;

import android.os.Parcelable;

import com.evromex.android.foundation.presentation.glide.EvromexAppGlideModule;
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.ConfirmDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ContentPageDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.CookedMealTrackedItemDto;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ContentHuggingSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ContextMenuBottomSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.ComposableSingletons$SingleChoiceScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.ComposableSingletons$StepperScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success.ComposableSingletons$SuccessScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.ComposableSingletons$TodayContentKt;

import io.ktor.http.Cookie;
import io.ktor.http.CookieDateParser;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ProviderFunction implements Function0 {
    public final int index;

    public ProviderFunction(int index) {
        this.index = index;
    }

    public ProviderFunction(EvromexAppGlideModule module) {
        index = 26;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            // Cases 0 to 11 return actions from composable singletons. The case order does not
            // follow the order suggested by the method names.
            case 0: {
                return ComposableSingletons$SingleChoiceScreenKt.noOpActionFirst();
            }
            case 1: {
                return ComposableSingletons$SingleChoiceScreenKt.noOpActionThird();
            }
            case 2: {
                return ComposableSingletons$SingleChoiceScreenKt.noOpActionSecond();
            }
            case 3: {
                return ComposableSingletons$StepperScreenKt.emptyActionFirst();
            }
            case 4: {
                return ComposableSingletons$StepperScreenKt.emptyActionFifth();
            }
            case 5: {
                return ComposableSingletons$StepperScreenKt.emptyActionThird();
            }
            case 6: {
                return ComposableSingletons$StepperScreenKt.emptyActionFourth();
            }
            case 7: {
                return ComposableSingletons$StepperScreenKt.emptyActionSecond();
            }
            case 8: {
                return ComposableSingletons$SuccessScreenKt.emptyActionThird();
            }
            case 9: {
                return ComposableSingletons$SuccessScreenKt.emptyActionSecond();
            }
            case 10: {
                return ComposableSingletons$SuccessScreenKt.emptyActionFirst();
            }
            case 11: {
                return ComposableSingletons$TodayContentKt.emptyAction();
            }
            // Cases 12 through 16 all return Unit.INSTANCE.
            case 12: {
                return Unit.INSTANCE;
            }
            case 13: {
                return Unit.INSTANCE;
            }
            case 14: {
                return Unit.INSTANCE;
            }
            case 15: {
                return Unit.INSTANCE;
            }
            case 16: {
                return Unit.INSTANCE;
            }
            case 17: {
                // Reading the static holder forces its class to be initialized. The case itself
                // returns null.
                NullableResultFactory holder = ResultFactoryHolder.holder;
                return null;
            }
            case 18: {
                // If failWithMessage returns instead of throwing, the KotlinNothingValueException
                // still keeps this case from producing a value.
                ComposableSingletons2.failWithMessage("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            }
            case 19: {
                // As in case 17, the read initializes PopUpButton's class, and the result is Unit.
                Parcelable.Creator<PopUpButton> creator = PopUpButton.CREATOR;
                return Unit.INSTANCE;
            }
            case 20: {
                return ConfirmDto.childSerializers();
            }
            case 21: {
                ValueHolder4 holder = ValueHolderDefaults.holder;
                // Returns 1.0 as a boxed Float after the holder has been read.
                return 1.0f;
            }
            case 22: {
                return ContentHuggingSheetKt.noOpAction();
            }
            case 23: {
                return ContentPageDto.childSerializers();
            }
            case 24: {
                return ContextMenuBottomSheetKt.noOp();
            }
            case 25: {
                return CookedMealTrackedItemDto.childSerializers();
            }
            case 26: {
                // Looks up AuthClientConfig under the named qualifier in the root scope of the
                // global Koin context, passing no parameters.
                final NamedQualifier qualifier = MiscUtils.nameOf("non auth client");
                return (AuthClientConfig) ComposableLambdaFactory2.getKoinContext().koin.rootScope.resolve(Reflection.getOrCreateKotlinClass(AuthClientConfig.class), qualifier, null);
            }
            case 27: {
                return Cookie.a();
            }
            case 28: {
                return Cookie.b();
            }
            // Any index not listed, whether negative or above 28, ends up here.
            default: {
                return CookieDateParser.g();
            }
        }
    }
}
