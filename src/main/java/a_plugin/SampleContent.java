/*
 * Holds one fixed RecipeDetailsUiModel built from literal values.
 */
package a_plugin;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SampleContent {
    /**
     * Built once when the class initializes and shared by every reader. It carries a placeholder
     * title, one main image address and two more in a list, and serving stats with quantities of
     * 5. It also holds one accessory entry named Sensor, an aggregated rating of 4.3 from 50
     * ratings and a campaign with placeholder banner texts; most other list fields are empty.
     */
    public static final RecipeDetailsUiModel sampleContent = new RecipeDetailsUiModel(false, "Title", "https://assets.recipes.example/image/upload/t_mob_h560_3x_android/img/recipe/ras/Assets/E86ACF50-F616-448B-B23B-A707C2C39C0B/Derivates/3be058f6-c599-4263-9721-c507c2410682", CollectionsKt.listOf((Object[]) new String[]{"https://assets.recipes.example/image/upload/t_mob_auto_g_android/img/recipe/ras/Assets/9372716b1a4eb74ce85b11a66e2b9e32/Derivates/679f77c3c624c2a3b3a71b88236a49008988d951", "https://assets.recipes.example/image/upload/t_mob_auto_g_android/img/recipe/ras/Assets/fc56f0d17e49f3306ab5dd1d75639fdc/Derivates/a9860e262c18eb9a3dc7a4bc704a0ec36df71658"}), new StatsViewModel(2, new QuantityValueViewModel(5.0d), new QuantityValueViewModel(5.0d), new ServingSize(new QuantityValueViewModel(5.0d), "Portions", "variantId", "variantId", false)), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), true, "", "", CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, 0, new OriginCountryViewModel(0, false), CollectionsKt.emptyList(), true, true, CollectionsKt.listOf(new DevicesAccessoriesViewModel("218594", "Sensor", "", null, null, "TM6", false, AccessoryType.GARRORIO_ACCESSORY, true, CollectionsKt.emptyList(), null, "218594")), false, null, null, false, null, true, false, false, null, false, false, false, new RecipeAsyncDataUIModel(null, 4, true, new AggregatedRecipeRating(4.3f, 50), null, true, CollectionsKt.emptyList(), false, false, new CampaignViewModel(new Campaign("218594", "CampaignText", "campaign1", "extendedBannerTitle", "extendedBannerSubTitle", "extendedBannerText", "extendedBannerLinkText", null, 128, null)), false, 1409, null), -318767104, 7, null);

}
