package a_plugin

/** Forgets the handover nonces, for the recipe details presenter (which calls none of its members yet). */
class ResetNonceToDeviceIdsMapUseCase
