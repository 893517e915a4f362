package base

/**
 * The base of the screens written before BaseActivity's view-model form; it gives them the same
 * members.
 */
abstract class LegacyBaseActivity : BaseActivity()
