/*
 * Runs one of three operations on the given CollectionFragment, chosen by caseIndex. Cases 0 and 1
 * load the repository's data source, flat-map it into a completable built for the current
 * collection id, apply schedulers and subscribe with presenter callbacks. The subscription is then
 * added to the presenter's disposables. Case 1 also chains a collections refresh after the
 * removal. Any other index calls mapParams with the result of m0.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment

class CollectionFragmentAction(val fragment: CollectionFragment, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> with(fragment) {
            val collectionPresenter = presenter
            // currentCollection!! throws if the fragment has no current collection; this happens
            // before anything is subscribed.
            val collectionId = currentCollection!!.id
            val repository = collectionPresenter.deleteCollectionUseCase.repository as CollectionsRepository
            val completable = FlatMapCompletable(
                repository.dataSource.load(),
                CollectionRepositoryFunction(repository, collectionId, 2)
            )
            val disposable = io.reactivex.rxjava3.kotlin.b.e(
                applySchedulersCompletable(completable),
                CollectionPresenterCallback(collectionPresenter, 3),
                CollectionPresenterAction(collectionPresenter, 0)
            )
            // Keeping the subscription in the presenter's disposables holds it with the
            // presenter's other subscriptions instead of leaving it untracked.
            collectionPresenter.disposables.add(disposable)
            Unit
        }

        1 -> with(fragment) {
            val collectionPresenter = presenter
            val collectionId = currentCollection!!.id
            // Read once, before subscribing, so the result callback gets the value as it was when
            // the action ran.
            val managedTablet = isManagedTablet()
            val repository = collectionPresenter.removeSavedCollectionUseCase.repository as SavedCollectionsRepository
            val completable = FlatMapCompletable(
                repository.dataSource.load(),
                SavedCollectionRepositoryFunction(repository, collectionId, 3)
            )
            // The refresh is chained after the removal completable instead of running alongside
            // it.
            val chained = completable.followedBy(collectionPresenter.collectionsRefresher.refresh())
            val disposable = io.reactivex.rxjava3.kotlin.b.i(
                applySchedulersSingle(chained),
                CollectionPresenterCallback(collectionPresenter, 2),
                CollectionPresenterResultCallback(collectionPresenter, managedTablet, 1)
            )
            collectionPresenter.disposables.add(disposable)
            Unit
        }

        else -> with(fragment) {
            mapParams(m0())
        }
    }
}
