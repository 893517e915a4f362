package a_plugin

/** The device's Android version as the permission setup sees it ([ApiLevelMapper.resolve]). */
typealias AndroidVersion = AbstractBase
