package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation

import kotlinx.serialization.Serializable

/** Typed destinations of the Modules subgraph. */
@Serializable
internal sealed interface ModulesRoute
