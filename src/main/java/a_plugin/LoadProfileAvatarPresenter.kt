/*
 * Loads the profile avatar list when the presenter binds and subscribes to it on the schedulers
 * set by applySchedulers.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers

class LoadProfileAvatarPresenter(
    val avatarView: ProfileAvatarView,
    val loadProfileAvatarListUseCase: SubscriptionSyncUseCase,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, avatarView) {

    override fun onBind() {
        // Throws ClassCastException if the use case's repository is not a ProfileAvatarRepository.
        val repository = loadProfileAvatarListUseCase.repository as ProfileAvatarRepository
        val avatars = repository.avatarDataSource.loadAvatars()
        // The subscription is kept in disposables. AvatarListConsumer with 0 handles emitted
        // values and with 1 handles errors.
        disposables.add(
            avatars
                .applySchedulers()
                .subscribe(AvatarListConsumer(this, 0), AvatarListConsumer(this, 1))
        )
    }
}
