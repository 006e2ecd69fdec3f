package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.osensetrader.osensetrader.R;

/** Holds the views of fragment_account: the accounts tree and the search result list shown instead of it. */
public final class AccountTreeBinding {
    public final FrameLayout root;
    public final View treeView;
    public final RecyclerView searchList;
    /** Shown while a picked account's standing loads. */
    public final ProgressBar progressBar;

    public AccountTreeBinding(FrameLayout root, View treeView, RecyclerView searchList, ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.root = root;
        this.treeView = treeView;
        this.searchList = searchList;
    }

    public static AccountTreeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_account, parent, false);
        return new AccountTreeBinding((FrameLayout) view, view.findViewById(R.id.treeView),
                (RecyclerView) view.findViewById(R.id.searchList), (ProgressBar) view.findViewById(R.id.progressBar));
    }
}
