/*
 * Domain wrapper holding the mapped list of flex option items.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

data class FlexOptions(val items: List<FlexOptionsModel>)
