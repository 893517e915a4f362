package a_plugin

/**
 * The constructor is private, so only code inside this class can create instances.
 */
class PrivateConstructorHolder private constructor()
