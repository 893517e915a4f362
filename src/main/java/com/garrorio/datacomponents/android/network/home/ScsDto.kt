package com.garrorio.datacomponents.android.network.home

/**
 * The links of a home document: each service's document names its own links in a subclass.
 */
abstract class ScsDto
