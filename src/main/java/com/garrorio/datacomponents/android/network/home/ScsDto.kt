package com.garrorio.datacomponents.android.network.home

/**
 * The base of every home document's "_links" object: each area's links DTO extends it, so
 * [ScsHomeDto] can hold any of them.
 */
abstract class ScsDto
