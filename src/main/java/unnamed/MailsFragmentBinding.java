package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.osensetrader.osensetrader.R;

/**
 * View binding of a list screen with a search field: mails_fragment (the inbox list, bind) and
 * deals_fragment (the deals list, built by DealsFragment with the second constructor). Each form
 * fills its own fields; rootView is the layout's root in both.
 */
public final class MailsFragmentBinding {
    public final ViewGroup rootView;
    public final RecyclerView rvMails;
    public final SearchView searchMails;
    public final RecyclerView rvDeals;
    public final SearchView searchDeals;

    public MailsFragmentBinding(ConstraintLayout rootView, RecyclerView rvMails, SearchView searchMails) {
        this.rootView = rootView;
        this.rvMails = rvMails;
        this.searchMails = searchMails;
        this.rvDeals = null;
        this.searchDeals = null;
    }

    public MailsFragmentBinding(CoordinatorLayout rootView, RecyclerView rvDeals, SearchView searchDeals) {
        this.rootView = rootView;
        this.rvMails = null;
        this.searchMails = null;
        this.rvDeals = rvDeals;
        this.searchDeals = searchDeals;
    }

    public ViewGroup getRoot() {
        return rootView;
    }

    public static MailsFragmentBinding bind(View view) {
        return new MailsFragmentBinding((ConstraintLayout) view, view.requireViewById(R.id.rv_mails), view.requireViewById(R.id.search_mails));
    }
}
