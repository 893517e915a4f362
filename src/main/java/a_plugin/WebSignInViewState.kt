package a_plugin

/**
 * What a web sign-in page is for, which decides what its code-grant redirect finishes.
 */
sealed interface WebSignInViewState

/** The sign-in of an existing user. */
object LoginWebViewState : WebSignInViewState

/** A new user's registration, which ends signed in. */
class RegistrationWebViewState : WebSignInViewState
