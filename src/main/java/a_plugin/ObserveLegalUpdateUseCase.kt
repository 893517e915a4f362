package a_plugin

import io.reactivex.rxjava3.core.Observable

/** The page of a pending legal agreement update to show the user; "" when there is none to show. */
interface ObserveLegalUpdateUseCase {
    fun observe(): Observable<String>
}
