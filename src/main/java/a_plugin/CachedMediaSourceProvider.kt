package a_plugin

/** The video player's cached media sources ("exoplayer media source http dash cache"); none of its members is called yet. */
class CachedMediaSourceProvider
