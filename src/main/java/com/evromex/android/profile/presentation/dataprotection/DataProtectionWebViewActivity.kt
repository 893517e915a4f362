/*
 * Hosts the data protection web view for the base activity, which gets its presenter and fragment
 * from the two overrides. The presenter comes from Koin, with this activity as its parameter. The
 * fragment receives this activity's intent so it can read the same extras.
 */
package com.evromex.android.profile.presentation.dataprotection

import a_plugin.BasePresenter
import a_plugin.DataProtectionBinding
import a_plugin.ViewPresenter2
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment

class DataProtectionWebViewActivity : AbstractWebViewActivity<DataProtectionBinding>() {

    /**
     * Created on first access and then reused for the activity's lifetime.
     */
    private val dataProtectionWebViewPresenter: ViewPresenter2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ViewPresenter2> { parametersOf(this) }
    }

    override fun getPresenter(): BasePresenter = dataProtectionWebViewPresenter

    override fun createFragment(): AbstractWebViewFragment<DataProtectionBinding> {
        return DataProtectionFragment.newInstance(intent)
    }
}
