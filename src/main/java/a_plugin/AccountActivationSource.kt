/*
 * AccountActivationFactory implementation that only stores its two repositories and the activation
 * url.
 */
package a_plugin

class AccountActivationSource(
  private val accountWebHomeRepository: AccountWebHomeRepository,
  private val activationUrl: String,
  private val loadMarketUrlRepository: LoadMarketUrlRepository,
) : AccountActivationFactory
