package accountbase

/**
 * The presenter or view model that leads a sign-in screen on; Koin binds it per screen.
 */
interface LoginNavigator
