/*
 * Keeps showEditPill in step with the stored cooking activities: loadData subscribes to the DAO's
 * observed list and sets the flag to true whenever the list holds any entry, and to false when it
 * is empty.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow

class CookingPillViewModel(
    private val loadCookingPillDataUseCase: CookingActivitiesHolder
) : BaseViewModel() {

    private val isLoading = MutableStateFlow(false)

    /** Whether the For You header shows the cooking pill: while the device holds a cooking activity. */
    val showEditPill = MutableStateFlow(false)

    fun loadData() {
        // Both casts throw if the holder's repository or its data source is of another type.
        val dataSource = (loadCookingPillDataUseCase.cookingActivitiesRepository as CookingActivitiesRepository).dataSource as CookingActivityDataSource
        disposables.add(
            dataSource.dao.observeAll().map { it.isNotEmpty() }.applySchedulers()
                .subscribeBy(onError = { AppLogger.error("Could not read the cooking activities", throwable = it) }, onNext = { showEditPill.value = it })
        )
    }
}
