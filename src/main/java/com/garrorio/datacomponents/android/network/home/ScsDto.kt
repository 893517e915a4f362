package com.garrorio.datacomponents.android.network.home

// The links part of a home document; ScsHomeDto<Links> holds one kind of it.
abstract class ScsDto
