package a_plugin;

import androidx.viewpager.widget.ViewPager;

public interface ViewPagerCallback {
  /**
   * Receives the pager together with its previous and its new adapter.
   */
  void onPagesChanged(ViewPager viewPager, PageAdapter oldAdapter, PageAdapter newAdapter);
}
