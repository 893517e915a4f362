/*
 * Forwards each ActionDelegate call to the presenter, adding the loading indicator given at
 * construction. The createActionDelegate extension builds an indicator that re-reads the view from
 * its lambda on every change and switches it between VISIBLE and GONE.
 */
package com.evromex.android.foundation.presentation.extensions

import a_plugin.ActionDelegate
import a_plugin.BasePresenter
import a_plugin.LoadingIndicator

import android.os.Parcelable

class ActionDelegateImpl(
    private val presenter: BasePresenter,
    private val loadingView: LoadingIndicator
) : ActionDelegate {

    override fun onAction(
        actionId: String,
        actionData: Parcelable?,
        successTextId: Int?,
        errorTextId: Int,
        onFinished: () -> Unit
    ) {
        // Parcelable data goes to runAction, while the String overload below goes to
        // runActionWithText; the text ids and callback pass through unchanged.
        presenter.runAction(
            actionId,
            actionData,
            loadingView = loadingView,
            iconRes = successTextId,
            buttonStringRes = errorTextId,
            onFinished = onFinished
        )
    }

    override fun onAction(actionId: String, detailId: String?, successTextId: Int?, errorTextId: Int, onFinished: () -> Unit) {
        // A null detailId is passed on as is, leaving its handling to runActionWithText.
        presenter.runActionWithText(
            actionId,
            detailId,
            loadingView = loadingView,
            iconRes = successTextId,
            buttonStringRes = errorTextId,
            onFinished = onFinished
        )
    }
}

/**
 * The screen's page actions run through this presenter; loadingView gives the view shown while an
 * action runs (none when it gives null).
 */
fun BasePresenter.createActionDelegate(loadingView: () -> android.view.View?): ActionDelegate =
    ActionDelegateImpl(this, LoadingIndicator { isLoading -> loadingView()?.visibility = if (isLoading) android.view.View.VISIBLE else android.view.View.GONE })
