package unnamed;

import com.lanredor.arktrader.data.model.DepositRequest;

import java.util.ArrayList;

/**
 * The user's deposit requests as last loaded (ListenerHub refills the list from
 * getDepositRequests), and whether a load has completed.
 */
public final class DepositRequestApi {
    public static final ArrayList<DepositRequest> requests = new ArrayList<>();
    public static boolean loaded;

    private DepositRequestApi() {
    }
}
