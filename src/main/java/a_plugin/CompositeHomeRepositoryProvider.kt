package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * A provider class holding multiple HomeRepository instances.
 *
 * @property homeRepositories Variable number of HomeRepository instances
 */
internal class CompositeHomeRepositoryProvider(
  private vararg val homeRepositories: HomeRepository,
) : HomeRepositoryProvider {

  /**
   * Exception thrown when no url can be resolved for an identifier.
   *
   * @param message The detail message.
   */
  class UnresolvedUrlException(message: String) :
    Exception(message)

  /**
   * A null identifier appears as "null" in the exception message.
   */
  companion object {
    /**
     * Creates a Single error for unresolved URL cases.
     *
     * @param identifier The identifier that could not be resolved.
     * @return A Single containing the error.
     */
    @JvmStatic
    fun unresolvedUrlError(
      identifier: String?,
    ): Single<String> =
      SingleResultFactory.error(UnresolvedUrlException("unable to resolve url for the identifier $identifier"))
  }
}
