package a_plugin

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ReadIngredientAmountLeftToRightUseCase(@JvmField val repository: FeatureToggleRepository) {
    /** Whether amounts read before the names for a [locale] ("<language>-<market>"): its language is one of the toggle's languages. */
    fun read(locale: String): Single<Boolean> = repository.observeValue("featureToggleLeftToRightAmountLanguages")
        .mergeWith(Observable.just("")).first("").map { languages -> languages.split(',').map { it.trim() }.contains(locale.substringBefore('-')) }
}
