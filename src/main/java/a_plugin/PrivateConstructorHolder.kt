package a_plugin

/**
 * Cannot be instantiated from outside this class and declares no members.
 */
class PrivateConstructorHolder private constructor()
