/*
 * Function0 whose invoke returns the result of one fixed case, chosen by the integer given at
 * construction. The cases supply callbacks, serializers, resource collections, random ids, Unit,
 * an empty map, an empty string and sheet objects. Every invoke re-runs its case, so the random
 * cases give a new value on each call. Any value outside 0 to 28, including a negative one, goes
 * to the default case.
 */
package a_plugin;

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ActualResourceCollectorsKt;
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.ActiveProgramDto;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.AdditionalPhotoInformationRoute;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation.AllModulesRoute;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.AdjustWeightRoute;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.AISummaryKt;

import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;

import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SwitchSupplier implements Function0 {
    /**
     * The case number is fixed at construction and decides everything invoke returns.
     */
    public final int switch_field;

    public SwitchSupplier(int i) {
        this.switch_field = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switch_field) {
            case 0:
                return AISummaryKt.emptyAction();
            case 1:
                return AcceptAllCookiesStorage.J();
            case 2: {
                int defaultFlags = AccountTokenStore.DEFAULT_FLAGS;
                return new AccountTokenStore.Item();
            }
            // Cases 3, 4 and 5 all return the Kotlin Unit singleton.
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return ActiveProgramDto.firstFieldSerializer();
            case 7:
                return ActiveProgramDto.secondFieldSerializer();
            case 8:
                return ActiveProgramDto.thirdFieldSerializer();
            case 9:
                int i = ActivityResultRegistry2.requestCodeSeed;
                // nextInt(2147418112) gives 0 to 2147418111, and adding 65536 shifts this to 65536
                // through 2147483647. A draw of 0 yields 65536, and the sum never overflows int.
                return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
            case 10:
                // Returns a new random UUID in its standard 36-character string form.
                return UUID.randomUUID().toString();
            case 11:
                return ActualResourceCollectorsKt.createDrawableResources();
            case 12:
                return ActualResourceCollectorsKt.createStringResources();
            case 13:
                return ActualResourceCollectorsKt.createStringArrayResources();
            case 14:
                return ActualResourceCollectorsKt.createPluralStringResources();
            case 15:
                return ActualResourceCollectorsKt.createFontResources();
            case 16:
                return AdditionalPhotoInformationRoute.dishesSerializer();
            case 17:
                return AdditionalPhotoInformationScreenKt.emptyAction();
            case 18:
                return AdditionalPhotoInformationScreenKt.noOp();
            case 19:
                return AdditionalPhotoInformationScreenKt.emptyItemAction();
            case 20:
                return AdjustWeightRoute.createWeightTypeSerializer();
            case 21: {
                float materialValue = androidx.compose.material3.b.a_4;
                return DefaultSheet.instance;
            }
            case 22:
                return AllModulesRoute.createSerializer();
            case 23:
                return AllModulesScreenKt.invokeNoopAction();
            case 24: {
                AnalyticsPayload.Companion companion = AnalyticsPayload.Companion;
                // List serializer whose elements are handled by AnalyticsEventSerializer.instance.
                return new ArrayListSerializer(AnalyticsEventSerializer.instance);
            }
            case 25: {
                StringMapPayload.Companion companion = StringMapPayload.Companion;
                // Serializer for maps from string to string that decodes into a LinkedHashMap, so
                // key order is kept.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
            }
            case 26:
                return MapsKt.emptyMap();
            case 27:
                return "";
            case 28: {
                float offset = SheetDefaults.offset;
                return ExpandedSheet.instance;
            }
            // Catches every case number that is not handled above.
            default: {
                float offset = SheetDefaults.offset;
                return LambdaDispatcher8.ERROR_FALSE;
            }
        }
    }
}
