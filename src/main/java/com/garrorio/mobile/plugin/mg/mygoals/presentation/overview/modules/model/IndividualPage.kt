package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

/**
 * Base class for individual pages with id property
 */
sealed class IndividualPage {
    /**
     * Every page subtype supplies its id; subtypes share this package and module.
     */
    abstract val id: String
}
