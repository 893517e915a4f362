/*
 * Defines the closed set of page kinds the served pager can show, each carrying shared
 * CommonDataViewModel data plus its own content. Each subclass fixes its own CardType and
 * ButtonType. PageChangeListener reads the ButtonType: FAB pages show the share button, and MENU
 * pages are flagged as loading.
 */
package com.evromex.android.foundation.presentation.served

import a_plugin.ButtonType
import a_plugin.CardType
import a_plugin.CommonDataViewModel
import a_plugin.RecipeInfo
import a_plugin.TileViewModel

sealed class ServedPage {
    abstract val commonData: CommonDataViewModel
    abstract val cardType: CardType
    abstract val buttonType: ButtonType

    data class TextCard(
        override val commonData: CommonDataViewModel
    ) : ServedPage() {
        override val cardType: CardType = CardType.TEXT
        override val buttonType: ButtonType = ButtonType.FAB
    }

    data class ImageCard(
        override val commonData: CommonDataViewModel,
        val image: String
    ) : ServedPage() {
        override val cardType: CardType = CardType.IMAGE
        override val buttonType: ButtonType = ButtonType.FAB
    }

    /**
     * saveButtonVisible defaults to true only when collectionTitle is set and recipeIds holds at
     * least one id. For example, a title with an empty list gives false, and so do null ids.
     * Because it is a constructor default, a caller can still override it.
     */
    data class AnimationCard(
        override val commonData: CommonDataViewModel,
        val animation: String,
        val assetViewModels: List<AssetViewModel>,
        val collectionTitle: String?,
        val recipeIds: List<String>?,
        val saveButtonVisible: Boolean = collectionTitle != null && recipeIds?.isNotEmpty() == true
    ) : ServedPage() {
        override val cardType: CardType = CardType.ANIMATION
        override val buttonType: ButtonType = ButtonType.MENU
    }

    data class SummaryCard(
        override val commonData: CommonDataViewModel,
        val tiles: List<TileViewModel>,
        val image: String
    ) : ServedPage() {
        override val cardType: CardType = CardType.SUMMARY
        override val buttonType: ButtonType = ButtonType.MENU
    }

    data class IntroCard(
        override val commonData: CommonDataViewModel,
        val image: String
    ) : ServedPage() {
        override val cardType: CardType = CardType.INTRO
        /**
         * With NONE, an intro page matches neither the FAB check nor the MENU check in the page
         * listener.
         */
        override val buttonType: ButtonType = ButtonType.NONE
    }

    data class RecipeCard(
        override val commonData: CommonDataViewModel,
        val recipeInformation: RecipeInfo?
    ) : ServedPage() {
        override val cardType: CardType = CardType.RECIPE
        override val buttonType: ButtonType = ButtonType.FAB
    }
}
