package a_plugin

/** A value that may be missing, for streams that cannot carry null. */
class Optional<T>(val value: T?)
