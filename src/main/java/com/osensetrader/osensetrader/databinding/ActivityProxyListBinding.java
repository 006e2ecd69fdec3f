/*
 * Gives the proxy list screen typed fields for its toolbar, title, search field, pull-to-refresh
 * layout, server list and spinner. inflate() builds the layout with no parent and looks up each
 * child once by id. The private constructor only stores the results.
 */
package com.osensetrader.osensetrader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.osensetrader.osensetrader.R;

/** View binding of activity_proxy_list (written by hand in the generated form). */
public final class ActivityProxyListBinding {
    /**
     * Private and read only through getRoot(), the view a caller puts on screen.
     */
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final EditText edServerSearch;
    /**
     * Looked up by R.id.swipeRefread, so the field and the id in the layout keep the same
     * spelling.
     */
    public final SwipeRefreshLayout swipeRefread;
    public final RecyclerView rvServers;
    public final ProgressBar progressBar;

    private ActivityProxyListBinding(ConstraintLayout rootView, Toolbar toolbar, TextView tvTitle, EditText edServerSearch,
                                     SwipeRefreshLayout swipeRefread, RecyclerView rvServers, ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.edServerSearch = edServerSearch;
        this.swipeRefread = swipeRefread;
        this.rvServers = rvServers;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityProxyListBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout params declared on the root in XML are not applied until a
        // caller attaches the view.
        View view = inflater.inflate(R.layout.activity_proxy_list, null, false);
        // findViewById returns null for an id the layout lacks, so a field can be null rather than
        // failing here; the root cast throws if the layout's root is not a ConstraintLayout.
        return new ActivityProxyListBinding((ConstraintLayout) view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (TextView) view.findViewById(R.id.tvTitle),
                (EditText) view.findViewById(R.id.edServerSearch),
                (SwipeRefreshLayout) view.findViewById(R.id.swipeRefread),
                (RecyclerView) view.findViewById(R.id.rvServers),
                (ProgressBar) view.findViewById(R.id.progressBar));
    }
}
