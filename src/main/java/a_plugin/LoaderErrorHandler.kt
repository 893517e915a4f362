package a_plugin

import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 11: when loading the home document fails, the loader builds its load again, so the next
 * observeHome starts over instead of repeating the failure.
 */
class LoaderErrorHandler(val owner: ScsHomeLoader, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        owner.home = owner.loadHome()
    }
}
