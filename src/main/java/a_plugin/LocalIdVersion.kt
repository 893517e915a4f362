package a_plugin

/**
 * The hash schemes a notification center item's local id was built with, oldest first: V1 of
 * title, message and link; V2 adds the image url; V3 adds the topic.
 */
enum class LocalIdVersion { V1, V2, V3 }
