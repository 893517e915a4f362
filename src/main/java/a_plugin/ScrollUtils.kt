package a_plugin

import android.view.View
import com.google.android.material.appbar.AppBarLayout

object ScrollUtils {
    /**
     * The app bar shows lifted while the content is scrolled away from its top; [onScrolled], if
     * given, hears each scroll too.
     */
    fun linkScrolling(appBar: AppBarLayout, content: View, onScrolled: ((Int) -> Unit)?) {
        appBar.isLifted = content.canScrollVertically(-1)
        content.setOnScrollChangeListener { view, _, scrollY, _, _ ->
            appBar.isLifted = view.canScrollVertically(-1)
            onScrolled?.invoke(scrollY)
        }
    }
}
