/*
 * Defines a singleton title item labelled with the pantry items-you-have string resource.
 */
package a_plugin

import com.garrorio.evromex.R

data object ItemsYouHave : TitleItem(R.string.tmde_pantry_label_itemsyouhave)
