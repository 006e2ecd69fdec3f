/*
 * Zero-argument factory whose invoke builds the object chosen by kind. Kind 0 opens KsPrefs
 * preferences on the application context, 1 returns Unit, 2 and 3 build statement pages flagged as
 * embedded, and 4 builds an OkHttpClient. Kinds 5 through 28 each build one fragment, or a
 * ServerAction for 13, and any other value builds a SettingsFragment. Nothing is cached: apart
 * from Unit, every call returns a new instance.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.fragment.AccountFragment;
import com.lanredor.arktrader.view.fragment.ChartFragment;
import com.lanredor.arktrader.view.fragment.DealsFragment;
import com.lanredor.arktrader.view.fragment.DepositFragment;
import com.lanredor.arktrader.view.fragment.HistoryFragment;
import com.lanredor.arktrader.view.fragment.QuotesFragment;
import com.lanredor.arktrader.view.fragment.SettingsFragment;
import com.cioccarellia.ksprefs.KsPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class ObjectFactory implements Function0
{
    /**
     * Fixed at construction, so a given factory takes the same branch on every invoke.
     */
    public final int kind;
    
    public ObjectFactory(final int kind) {
        this.kind = kind;
    }
    
    // Creates the object selected by kind.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final Context context = AppUtils.getAppContext();
                final ConfigFunction configFunction = new ConfigFunction(0);
                // The second argument is KsPrefs' default namespace, the package name (Java cannot
                // use Kotlin's default arguments).
                return new KsPrefs(context, context.getPackageName(), configFunction);
            }
            case 1: {
                // Unit.INSTANCE is the shared singleton, the one branch that returns the same
                // object on every call.
                return Unit.INSTANCE;
            }
            case 2: {
                // Built the same way as kind 3. Both take ARG_EMBEDDED_IN_STATEMENTS before being
                // attached, because setArguments cannot be called once the fragment is added and
                // its state saved.
                final Fragment historyStatementFragment = new HistoryStatementFragment();
                final Bundle arguments = new Bundle();
                // Passed through arguments rather than a constructor parameter, because Android
                // recreates fragments with their no-argument constructor and restores only the
                // saved arguments Bundle.
                arguments.putBoolean("ARG_EMBEDDED_IN_STATEMENTS", true);
                historyStatementFragment.setArguments(arguments);
                return historyStatementFragment;
            }
            case 3: {
                // The embedded statement summary page is DollarStatementFragment (it reads the same argument).
                final Fragment statementSummaryFragment = new DollarStatementFragment();
                // A fresh Bundle per call, so fragments from separate calls never share arguments.
                final Bundle arguments = new Bundle();
                arguments.putBoolean("ARG_EMBEDDED_IN_STATEMENTS", true);
                statementSummaryFragment.setArguments(arguments);
                return statementSummaryFragment;
            }
            case 4: {
                // A new client per call, each with its own connection pool and dispatcher, so
                // callers that want sharing must keep the returned instance.
                return new OkHttpClient();
            }
            // From here through kind 28 each branch returns a newly constructed object with no
            // arguments set. The result is typed Object, so callers must cast it.
            case 5: {
                final int screen = MainActivity.currentScreen;
                return new SoukFragment();
            }
            case 6: {
                final int screen = MainActivity.currentScreen;
                return new MarketWatchFragment();
            }
            case 7: {
                final int screen = MainActivity.currentScreen;
                return new StatementsFragment();
            }
            case 8: {
                final int screen = MainActivity.currentScreen;
                return new TradeFragment();
            }
            case 9: {
                final int screen = MainActivity.currentScreen;
                return new AlertsFragment();
            }
            case 10: {
                final int screen = MainActivity.currentScreen;
                return new NotificationsFragment();
            }
            case 11: {
                final int screen = MainActivity.currentScreen;
                return new OrdersFragment();
            }
            case 12: {
                final int screen = MainActivity.currentScreen;
                return new DepositFragment();
            }
            case 13: {
                final int screen = MainActivity.currentScreen;
                return new ServerAction();
            }
            case 14: {
                final int screen = MainActivity.currentScreen;
                return new ScriptHomeFragment();
            }
            case 15: {
                final int screen = MainActivity.currentScreen;
                return new WatchlistFragment();
            }
            case 16: {
                final int screen = MainActivity.currentScreen;
                return new ReportsFragment();
            }
            case 17: {
                final int screen = MainActivity.currentScreen;
                return new CalendarFragment();
            }
            case 18: {
                final int screen = MainActivity.currentScreen;
                return new MarginCalculatorFragment();
            }
            case 19: {
                final int screen = MainActivity.currentScreen;
                return new NewsFragment();
            }
            case 20: {
                final int screen = MainActivity.currentScreen;
                return new ChartFragment();
            }
            case 21: {
                final int screen = MainActivity.currentScreen;
                return new QuotesFragment();
            }
            case 22: {
                final int screen = MainActivity.currentScreen;
                return new DealsFragment();
            }
            case 23: {
                final int screen = MainActivity.currentScreen;
                return new HistoryFragment();
            }
            case 24: {
                final int screen = MainActivity.currentScreen;
                return new AccountFragment();
            }
            case 25: {
                final int screen = MainActivity.currentScreen;
                return new PortfolioFragment();
            }
            case 26: {
                final int screen = MainActivity.currentScreen;
                return new CashRequestFragment();
            }
            case 27: {
                final int screen = MainActivity.currentScreen;
                return new TradeListFragment();
            }
            case 28: {
                final int screen = MainActivity.currentScreen;
                return new MailsFragment();
            }
            // Reached for every kind outside 0 to 28, including negative values; kind 29 and kind
            // −1 both yield a SettingsFragment.
            default: {
                final int screen = MainActivity.currentScreen;
                return new SettingsFragment();
            }
        }
    }
}
