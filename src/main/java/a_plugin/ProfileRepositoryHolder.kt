/*
 * Holds a ProfileRepository and serves as a HasInitialLegalUpdateCheckBeenDoneUseCase.
 */
package a_plugin

public class ProfileRepositoryHolder(public val profileRepository: ProfileRepository) :
    HasInitialLegalUpdateCheckBeenDoneUseCase
