package a_plugin

/** The user's settings for a recipe handover, for the recipe details presenter (which calls none of its members yet). */
class HandoverService
