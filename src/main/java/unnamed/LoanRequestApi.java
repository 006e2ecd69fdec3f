package unnamed;

import com.lanredor.arktrader.data.model.CreditLoan;

import java.util.ArrayList;

/**
 * The user's credit-loan requests as last loaded (ListenerHub refills the list from
 * getLoanRequests), and whether a load has completed.
 */
public final class LoanRequestApi {
    public static final ArrayList<CreditLoan> loans = new ArrayList<>();
    public static boolean loaded;

    private LoanRequestApi() {
    }
}
