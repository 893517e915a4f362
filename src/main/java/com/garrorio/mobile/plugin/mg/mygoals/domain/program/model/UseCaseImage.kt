/*
 * Domain image reference: a URL paired with alternative text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.model

data class UseCaseImage(
    val url: String,
    val altText: String
)
