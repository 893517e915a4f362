/*
 * One Function0 class serves many unrelated lazy providers, choosing what to build or return by
 * the index fixed at construction. The cases produce fresh state objects, serializers, provider
 * lists, a log side effect and the current time. Several cases only read a static field before
 * returning a constant.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepContentTypeDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepDependsOnDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.SingleChoiceQuizDto;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichTextKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.SingleChoiceRoute;

import io.ktor.util.StatelessHmacNonceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;

public final class ProviderFactory implements Function0 {
    public final int index;

    public ProviderFactory(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index)
        {
            case 0:
                return org.jetbrains.compose.resources.f.a;
            case 1: {
                // reading the field initializes its holder class
                NullableResultFactory factory = ResultFactoryHolder.factory;
                return DefaultResults.defaultResult;
            }
            case 2:
                // Logs a message on every call and then yields Unit.
                AppLogger2.AppLogger.log("retry config updated");
                return Unit.INSTANCE;
            case 3:
                return RichTextKt.getRichTextRenderer();
            case 4:
                // In Kotlin default-argument constructors the trailing int marks the parameters
                // left at their defaults. Here 3 covers both nullable slots, and later 31 covers
                // all five and 7 all three.
                return new RippleConfiguration(0L, null, 3, null);
            case 5:
                return new SaveableStateHolder(null, 1, null);
            case 6: {
                // As in case 1, the read exists only for its initialization effect; its value is
                // discarded and null returned.
                NullableResultFactory factory = NullResultFactoryHolder.factory;
                return null;
            }
            case 7:
                // The read value is discarded; only the class initialization triggered by reading
                // it matters.
                int i = IntHolder.value;
                return Unit.INSTANCE;
            case 8:
                return new HashSet();
            case 9:
                return Unit.INSTANCE;
            case 10:
                ProviderFactory clock = ClockProviders.currentTime;
                // Returns the wall-clock time in milliseconds, boxed as a Long; the field read
                // above only initializes its class.
                return System.currentTimeMillis();
            case 11:
                return new ConfigStore(0);
            case 12:
                return new TimelineStore();
            case 13:
                ValueHolder4 holder = EmptyValueHolders.holder;
                return null;
            case 14: {
                Iterator iterator;
                try {
                    // Builds the provider list by hand from one fixed provider. Any failure is
                    // rethrown as ServiceConfigurationError, the same error type ServiceLoader
                    // uses for broken providers.
                    iterator = Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
                } catch (Throwable th) {
                    throw new ServiceConfigurationError(th.getMessage(), th);
                }
                return ButtonComposables.fromList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 15: {
                Iterator iterator;
                try {
                    // Same pattern with no providers, so the resulting list is empty.
                    iterator = Arrays.asList(new ExtensionProvider[0]).iterator();
                } catch (Throwable th) {
                    throw new ServiceConfigurationError(th.getMessage(), th);
                }
                return ButtonComposables.fromList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 16:
                return new ContentState(null, null, null, null, null, 31, null);
            case 17:
                return new HeaderState(null, null, null, 7, null);
            case 18:
                return SingleChoiceQuizDto.firstChildSerializer();
            case 19:
                return SingleChoiceQuizDto.secondChildSerializer();
            case 20:
                return SingleChoiceRoute.childSerializer();
            case 21:
                SerializedModels.IntListModel.Companion companion = SerializedModels.IntListModel.Companion;
                // Builds a serializer for lists of ints; the companion read only initializes the
                // model class.
                return new ArrayListSerializer<>(IntSerializer.INSTANCE);
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return StatelessHmacNonceManager.a();
            case 25:
                return StatelessHmacNonceManager.b();
            case 26:
                return StepContentTypeDto.childSerializer();
            case 27:
                return StepDependsOnDto.childSerializer();
            case 28:
                return StepDto.firstChildSerializer();
            // Every index above 28 falls through to this serializer.
            default:
                return StepDto.secondChildSerializer();
        }
    }
}
