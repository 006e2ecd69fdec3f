package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.osensetrader.osensetrader.R;

/** View binding of mails_fragment: the inbox list and its search field. */
public final class MailsFragmentBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvMails;
    public final SearchView searchMails;

    public MailsFragmentBinding(ConstraintLayout rootView, RecyclerView rvMails, SearchView searchMails) {
        this.rootView = rootView;
        this.rvMails = rvMails;
        this.searchMails = searchMails;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MailsFragmentBinding bind(View view) {
        return new MailsFragmentBinding((ConstraintLayout) view, view.requireViewById(R.id.rv_mails), view.requireViewById(R.id.search_mails));
    }
}
