/*
 * Holds the state the Recipe Details screen renders and hand-writes its Parcelable support so the
 * state can be written to a Parcel and rebuilt from it. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order, because a Parcel is read back by position and not
 * by name. Two computed properties, isContentReady and shouldShowMyGoals, combine stored flags,
 * and two helpers, hasAsyncCollection and hasNonceForHandover, answer checks against asyncData and
 * the handover fields.
 */
package a_plugin

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/** Model used on Recipe Details UI to render content */
data class RecipeDetailsUiModel(
    val isRecipePreview: Boolean,
    val title: String,
    val headerImageUrl: String?,
    val carouselAssets: List<String>?,
    val statsViewModel: StatsViewModel,
    val nutritionViewModel: NutritionItemViewModel?,
    val ingredientsUIStates: List<IngredientsUiState>,
    val stepGroupViewModel: List<RecipeStepGroup2>,
    val usefulItems: List<String>,
    val tags: List<String>,
    val inCollections: List<InCollectionsViewModel>,
    val isBookmarked: Boolean,
    val language: String,
    val categoryIds: String,
    val markets: List<String>,
    val targetCountries: List<String>,
    val showCommunityComments: Boolean,
    val communityCommentsCount: Int?,
    val originCountry: OriginCountryViewModel,
    val hintsViewModel: List<HintsViewModel>,
    val isRecipeNotesEnabled: Boolean,
    val isFullSubscription: Boolean,
    val devicesAccessoriesViewModel: List<DeviceOrAccessory>,
    val readIngredientAmountLeftToRight: Boolean,
    val recipeHandoverState: AccessResult = InitialAccessResult,
    val nonceForRecipeHandover: String? = null,
    val areDeviceIdsAvailableForNonce: Boolean = false,
    val accessoryCatalog: List<AccessoryCatalogItem> = emptyList(),
    val isCampaignMarketEnabled: Boolean,
    val isMyGoalsEnabled: Boolean = false,
    val isMyGoalsProgramActive: Boolean = false,
    val ratingSheetState: RatingSheetState = InitialRatingSheetState,
    val forceScrollToDevicesAndAccessories: Boolean = false,
    val isBookmarkLoading: Boolean = false,
    val isRecipeTranslationAvailable: Boolean = false,
    val asyncData: RecipeAsyncDataUIModel,
    // The recipe the screen shows among its alternatives; not kept in the parcel.
    val currentRecipeId: String? = null,
    // The header's entrance animation (the carousel plays the flyout for ImageSnapshotFlyout); not kept in the parcel.
    val headerAnimation: HeaderAnimation = HeaderAnimation.None,
) : Parcelable {

    // True only when all four load flags in asyncData are set. For example, if alternative recipes
    // are still loading, the content is not ready even when rating, serving size and campaign data
    // are done.
    val isContentReady: Boolean
        get() = with(asyncData) {
            isUserRatingLoaded &&
                isServingSizeLoaded &&
                isCampaignLoaded &&
                isAlternativeRecipesLoaded
        }

    // A preview never shows My Goals. Otherwise both the feature flag and an active program are
    // needed, so enabled but inactive gives false.
    val shouldShowMyGoals: Boolean
        get() = !isRecipePreview && isMyGoalsEnabled && isMyGoalsProgramActive

    // Each write here pairs with a read at the same position in createFromParcel, and every
    // Boolean is stored as the int 1 or 0. A field added, removed or reordered on one side only
    // shifts every later value and corrupts the rebuilt model.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isRecipePreview) 1 else 0)
            writeString(title)
            writeString(headerImageUrl)
            // carouselAssets may be null. A null list is written with a length of -1, which
            // createStringArrayList reads back as null.
            writeStringList(carouselAssets)
            statsViewModel.writeToParcel(this, flags)
            // A presence int comes before the nullable object: 0 means null and nothing more is
            // written, and 1 means the object follows. The reader checks the same int before it
            // reads anything.
            if (nutritionViewModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                nutritionViewModel.writeToParcel(this, flags)
            }
            // Each list is written as its size followed by its elements. On the read side,
            // MutableList(size) calls the element creator exactly that many times.
            writeInt(ingredientsUIStates.size)
            ingredientsUIStates.forEach { it.writeToParcel(this, flags) }
            writeInt(stepGroupViewModel.size)
            stepGroupViewModel.forEach { it.writeToParcel(this, flags) }
            writeStringList(usefulItems)
            writeStringList(tags)
            writeInt(inCollections.size)
            inCollections.forEach { it.writeToParcel(this, flags) }
            writeInt(if (isBookmarked) 1 else 0)
            writeString(language)
            writeString(categoryIds)
            writeStringList(markets)
            writeStringList(targetCountries)
            writeInt(if (showCommunityComments) 1 else 0)
            // This uses the same presence scheme for a nullable Int. A count of 5 writes 1 then 5,
            // and null writes only 0.
            if (communityCommentsCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(communityCommentsCount)
            }
            originCountry.writeToParcel(this, flags)
            writeInt(hintsViewModel.size)
            hintsViewModel.forEach { it.writeToParcel(this, flags) }
            writeInt(if (isRecipeNotesEnabled) 1 else 0)
            writeInt(if (isFullSubscription) 1 else 0)
            writeInt(devicesAccessoriesViewModel.size)
            devicesAccessoriesViewModel.forEach { it.writeToParcel(this, flags) }
            writeInt(if (readIngredientAmountLeftToRight) 1 else 0)
            // writeParcelable also writes the class name. The reader therefore needs a class
            // loader, and it asserts that the result is non-null.
            writeParcelable(recipeHandoverState, flags)
            writeString(nonceForRecipeHandover)
            writeInt(if (areDeviceIdsAvailableForNonce) 1 else 0)
            writeInt(accessoryCatalog.size)
            accessoryCatalog.forEach { it.writeToParcel(this, flags) }
            writeInt(if (isCampaignMarketEnabled) 1 else 0)
            writeInt(if (isMyGoalsEnabled) 1 else 0)
            writeInt(if (isMyGoalsProgramActive) 1 else 0)
            writeParcelable(ratingSheetState, flags)
            writeInt(if (forceScrollToDevicesAndAccessories) 1 else 0)
            writeInt(if (isBookmarkLoading) 1 else 0)
            writeInt(if (isRecipeTranslationAvailable) 1 else 0)
            // asyncData is written last. currentRecipeId and headerAnimation are never written, so
            // a model rebuilt from the parcel comes back with null and HeaderAnimation.None.
            asyncData.writeToParcel(this, flags)
        }
    }

    // Returns 0 because this class reports no special contents, such as file descriptors, in its
    // parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Returns false when variantList is null or empty, and true only when it has at least one
    // entry.
    fun hasAsyncCollection(): Boolean {
        return asyncData.variantList?.isNotEmpty() == true
    }

    // Both conditions are required: a nonce that is null or "" fails even if device ids are
    // available.
    fun hasNonceForHandover(): Boolean {
        return !nonceForRecipeHandover.isNullOrEmpty() && areDeviceIdsAvailableForNonce
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeDetailsUiModel> {
            // Arguments are passed by position and must follow the write order exactly. The !!
            // assertions sit on fields that writeToParcel always writes non-null, so a mismatched
            // order would surface as a crash or as wrong values.
            override fun createFromParcel(parcel: Parcel): RecipeDetailsUiModel {
                return RecipeDetailsUiModel(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    StatsViewModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NutritionItemViewModel.CREATOR.createFromParcel(parcel),
                    MutableList(parcel.readInt()) { IngredientsUiState.CREATOR.createFromParcel(parcel) },
                    MutableList(parcel.readInt()) { RecipeStepGroup2.CREATOR.createFromParcel(parcel) },
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    MutableList(parcel.readInt()) { InCollectionsViewModel.CREATOR.createFromParcel(parcel) },
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    OriginCountryViewModel.CREATOR.createFromParcel(parcel),
                    MutableList(parcel.readInt()) { parcelableCreator<HintsViewModel>().createFromParcel(parcel) },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    MutableList(parcel.readInt()) { DeviceOrAccessory.CREATOR.createFromParcel(parcel) },
                    parcel.readInt() != 0,
                    parcel.readParcelable<AccessResult>(RecipeDetailsUiModel::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    MutableList(parcel.readInt()) { AccessoryCatalogItem.CREATOR.createFromParcel(parcel) },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable<RatingSheetState>(RecipeDetailsUiModel::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcelableCreator<RecipeAsyncDataUIModel>().createFromParcel(parcel),
                )
            }

            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            override fun newArray(size: Int): Array<RecipeDetailsUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
