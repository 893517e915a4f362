package a_plugin

class WidgetFlowFunction(
    val owner: LatestRecipeWidgetPresenter,
    val caseIndex: Int
) : Function6 {

    override fun apply(o: Any?): Any {
        // caseIndex picks the step. Each case casts its input to its own type, so a mismatched
        // index throws ClassCastException.
        when (caseIndex) {
            0 -> {
                val widgetId = o as Int
                val singleTopic = owner.hasRecipesUseCase.singleTopic as WidgetRepository
                val singleFromCallable = SingleFromCallable(AssetFileDescriptorSource(singleTopic, 11))
                val mapped = singleFromCallable.map(RoundedRectDecoration(widgetId, 1))
                val scheduler = UiSchedulers.mainThread()
                val observeOnObservable = ObservableObserveOn(mapped, scheduler)
                // This map comes after observeOn, so the view state is built on the main thread.
                val mappedVm = observeOnObservable.map(TaggedHolder2(26, owner, widgetId))
                val errLambda = CallbackAdapter3(widgetId, 8)
                return ObservableCombined(mappedVm, errLambda, null)
            }
            1 -> {
                val versionCode = o as Int
                val searchRecipeRepository = owner.loadLatestRecipeUseCase.searchRecipeRepository as SearchRepositoryImpl
                val homeSingle = searchRecipeRepository.searchHomeRepository.observe()
                val recipeApiCall = RecipeAPICall(searchRecipeRepository, versionCode, 7)
                val flatMapSingle = FlatMapSingle(homeSingle, recipeApiCall)
                val errLambda = ErrorResultMapper(20)
                return ObservableCombined(flatMapSingle, errLambda, null)
            }
            2 -> {
                val shouldCrash = o as Boolean
                // false passes through without touching storage. true first clears the stored
                // crash flag, so a later load reads false.
                if (!shouldCrash) {
                    return Single.just(shouldCrash)
                }
                val keyValueRepository = owner.saveShouldWidgetCrashUseCase.keyValueRepository as KeyValueDataSource
                return (keyValueRepository.dataStore as PreferenceStore).putValue("should widget crash", false.toString()).thenReturn(shouldCrash)
            }
            else -> {
                val state = o as Pair<*, *>
                val loadShouldWidgetCrashUseCase = owner.loadShouldWidgetCrashUseCase
                val keyValueRepository = loadShouldWidgetCrashUseCase.keyValueRepository as KeyValueDataSource
                val singleFromCallable = SingleFromCallable(KeyValueGetter(keyValueRepository, 1))
                // The loaded flag goes through case 2 before being mapped together with the
                // incoming pair.
                val flatMapSingle = FlatMapSingle(singleFromCallable, WidgetFlowFunction(owner, 2))
                val errLambda = ErrorResultMapper(22)
                return ObservableCombined(flatMapSingle, errLambda, null)
                    .map(ActionDispatcher(state, 6))
            }
        }
    }
}
