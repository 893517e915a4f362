package a_plugin

class TermsOfServiceUpdateChecker(
    private val profileRepository: ProfileRepository,
    private val featureToggleRepository: FeatureToggleRepository,
) : ObserveLegalUpdateUseCase {

    override fun fetchTosUpdates(): ReactiveSource<Unit> {
        return KeyComparingSource(
            featureToggleRepository
                .observeFeatureToggle("featureToggleEnableTosUpdates")
                .onErrorReturn(LambdaDispatcher8.ALLOW_LIST_MERGER),
            FunctionConstants.defaultKeySelector,
            PredicateConstants.defaultComparer,
        )
            .flatMap(PipelineStep(this, 13))
    }
}
