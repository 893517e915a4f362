package a_plugin

/** Checks the permissions a recipe feature needs, for the recipe details presenter (which calls none of its members yet). */
class FeaturePermissionsChecker
