package a_plugin

/**
 * A setting handed to the event tracker when it is created: where the events go, what the tracker
 * adds to each.
 */
interface Configuration
