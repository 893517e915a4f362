package a_plugin

import androidx.fragment.app.Fragment

/**
 * Tab count and order both come from TabEntry.all, so the two always agree.
 */
class TabFragmentAdapter(fragment: Fragment) : FragmentPageAdapter(fragment) {
    
    override fun getItemCount(): Int = TabEntry.all.size
    
    override fun createFragment(position: Int): Fragment {
        // Throws if the fragment class lacks an accessible no-argument constructor.
        return TabEntry.all[position].fragmentClass.newInstance()
    }
}
