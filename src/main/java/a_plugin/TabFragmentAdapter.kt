/*
 * Supplies one ViewPager2 page per entry in TabEntry.all, creating each page with newInstance on
 * that entry's fragmentClass, which needs a no-argument constructor.
 */
package a_plugin

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    
    override fun getItemCount(): Int = TabEntry.all.size
    
    override fun createFragment(position: Int): Fragment {
        return TabEntry.all[position].fragmentClass.newInstance()
    }
}
