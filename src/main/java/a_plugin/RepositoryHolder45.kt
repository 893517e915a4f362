package a_plugin

/** Whether device ids are there for a handover nonce, for the recipe details presenter (which calls none of its members yet). */
class RepositoryHolder45
