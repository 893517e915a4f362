/*
 * Forwards each focus change to searchView.r0 when r0 is non-null. It passes the SearchView itself
 * as the source, not the view whose focus changed.
 */
package a_plugin;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchViewFocusListener implements View.OnFocusChangeListener {
   public final SearchView searchView;

   public SearchViewFocusListener(SearchView searchView) {
      this.searchView = searchView;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      SearchView searchView = this.searchView;
      if (searchView.r0 != null) {
         searchView.r0.onFocusChange(searchView, hasFocus);
      }

   }
}
