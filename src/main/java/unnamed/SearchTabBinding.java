/*
 * Holds the views of a search tab layout, each found by the caller and passed in: a title, two
 * text inputs, a container, a progress bar, a list, a search view and a tab strip. The root
 * ConstraintLayout argument is accepted but not kept, so this object offers no way back to the
 * root view.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.view.custom.NavigationTabStrip;

public final class SearchTabBinding {
   public final LinearLayout container;
   public final EditText filterEditText;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final EditText searchEditText;
   public final SearchView searchView;
   public final NavigationTabStrip tabStrip;
   public final TextView titleView;

   /**
    * Stores every argument except the first. The first EditText becomes searchEditText and the
    * second becomes filterEditText.
    */
   public SearchTabBinding(ConstraintLayout rootLayout, TextView textView, EditText editText, EditText editText2, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, SearchView searchView, NavigationTabStrip navigationTabStrip) {
      this.titleView = textView;
      this.searchEditText = editText;
      this.filterEditText = editText2;
      this.container = linearLayout;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.searchView = searchView;
      this.tabStrip = navigationTabStrip;
   }
}
