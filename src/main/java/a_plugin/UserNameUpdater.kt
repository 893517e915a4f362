/*
 * Performs the user-name update by handing the name straight to the profile repository.
 */
package a_plugin

class UserNameUpdater(private val profileRepository: ProfileRepository) : UpdateUserNameUseCase {

    fun updateUserName(userName: String): CompletableTask {
        return profileRepository.updateUserName(userName)
    }
}
