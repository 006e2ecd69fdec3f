/*
 * Inflates activity_server_list and keeps direct references to its six views, so the screen looks
 * each one up only once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.osensetrader.osensetrader.R;

/** Holds the views of activity_server_list: toolbar, search box, company list and its progress. */
public final class ServerListBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final EditText searchInput;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public ServerListBinding(ConstraintLayout root, Toolbar toolbar, EditText searchInput, SwipeRefreshLayout swipeRefresh,
                             RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = root;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public static ServerListBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not turned
        // into LayoutParams, and the caller uses the returned root directly.
        View view = inflater.inflate(R.layout.activity_server_list, null, false);
        // The layout's root must be a ConstraintLayout or this cast throws, and a missing id
        // leaves its field null because the findViewById results are stored unchecked.
        return new ServerListBinding((ConstraintLayout) view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (EditText) view.findViewById(R.id.searchInput),
                (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh),
                (RecyclerView) view.findViewById(R.id.recyclerView),
                (ProgressBar) view.findViewById(R.id.progressBar));
    }
}
