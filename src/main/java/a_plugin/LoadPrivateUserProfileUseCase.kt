/*
 * Holds only the API repository; it defines no methods.
 */
package a_plugin

class LoadPrivateUserProfileUseCase(val repository: ApiRepository)
