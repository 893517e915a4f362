package a_plugin

import io.reactivex.rxjava3.core.Single

/** The user's language code (the app's language tag, e.g. "de-DE"), for the recipe details presenter. */
class MarketCodeHolder(private val languageProvider: RepositoryNameProvider) {
    operator fun invoke(): Single<String> = Single.fromCallable { languageProvider.getRepositoryName() }
}
