package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyFlowableSchedulers
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

public abstract class BaseCollectionPresenter(
    private val mapper: ResultProvider,
    @JvmField val params: BaseShoppingListPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, params.profilePictureUrl) {

    public open fun getMapper(): ResultProvider {
        return mapper
    }

    /**
     * Final so subclasses keep these subscriptions; super.onBind runs first.
     */
    final override fun onBind() {
        super.onBind()
        val params = this.params
        val syncDisposable = (params.syncShoppingList.instance as RecipeSyncRepository).refresh()
            .applySchedulers()
            .subscribeBy(BoolFunction(7), Consumer3(6))
        disposables.add(syncDisposable)
        val shoppingListChanges = (params.shoppingListSync.instance as RecipeSyncRepository).observeChanges()
        val configClient = params.setIngredientIsOwned.instance as ConfigClient
        val toggleLanguages = configClient.featureToggleValue("featureToggleLeftToRightAmountLanguages", "")
            .onErrorReturnItem(emptyList())
        // The current language is read once at bind time.
        val currentLanguage = RxSingle.just(((configClient.localization as LocalizationManager).languageProvider as LanguageProvider).currentLanguage())
        val leftToRightAmount = RxSingle.zip(toggleLanguages, currentLanguage, RxCombiners.ZIP_TO_PAIR)
            .map(CollectionPairMapper(configClient, 0))
        // Emits only after all three sources have emitted once; the zip side contributes a single
        // value.
        val combined = RxFlowable.combineLatest(
            shoppingListChanges,
            leftToRightAmount.toFlowable(),
            (params.profilePictureRepository as CommunityProfilePictureRepository).observe(),
            RxCombiners.COMBINE_THREE
        )
        disposables.add(
            combined.applyFlowableSchedulers()
                .subscribeBy(onError = BoolFunction(6), onNext = PresenterConsumer(this, 1))
        )
    }
}
