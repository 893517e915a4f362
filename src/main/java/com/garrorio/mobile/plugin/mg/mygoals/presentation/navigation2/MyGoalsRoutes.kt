/*
 * Declares only a file-private string constant named DOMAIN.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2

private const val DOMAIN = "mygoals"
