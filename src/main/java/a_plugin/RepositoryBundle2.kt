/*
 * Holds the market code and sign-in repositories together in one object.
 */
package a_plugin

class RepositoryBundle2(
  val marketCodeRepository: MarketCodeRepository,
  val signInRepository: SignInRepository,
)
