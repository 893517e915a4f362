package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Whether a recipe's locale can be translated, for the recipe details presenter: the locales the translation
 * supports are held nowhere in the build, so none is.
 */
class IsSupportedRecipeTranslationUseCase {
    fun isSupported(locale: String): Single<Boolean> = Single.just(false)
}
