/*
 * Static store for the account's trading state and the requests that change it. It keeps lists of
 * positions, closed positions, entry orders and managed (SL/TP) orders, plus three state flows
 * that start as empty lists. Each request method builds a DataModel request and sends it through
 * ApiService.api with a callback object. Most of them also record the Call in a per-kind field and
 * replace the shared callback, so only the most recent listener is kept. Lookup helpers scan the
 * lists in order and return the first match, and linkManagedOrders joins managed orders to
 * positions by ticket.
 */
package unnamed;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.DealStatus;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.data.repository.SymbolRepository;
import com.lanredor.arktrader.data.repository.UserRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;


import kotlin.text.StringsKt;

import retrofit2.Call;

public final class TradeManager {
    /**
     * Latest Call for each request kind. Each send overwrites the previous one, so only the newest
     * stays reachable.
     */
    public static Call positionsCall;
    public static Call entriesCall;
    public static Call cancelCall;
    public static Call deleteCall;
    public static Call newMarketCall;
    public static Call pendingCall;
    public static Call closeMarketCall;
    public static Call closeByHedgeCall;
    public static Call createSltpCall;
    public static Call updateEntryCall;
    public static Call updateSltpCall;
    public static Call cancelSltpCall;
    public static Call closedPositionsCall;
    public static long lastUpdateTime;
    /**
     * Shared listener that most sending methods overwrite. fetchPositions keeps the old one when
     * given null. cancelSltp, fetchEntries and fetchSltps leave it unchanged.
     */
    public static ApiCallback2 callback;

    public static Trade emptyTrade = new Trade();
    /**
     * Starts at FETCHED_NOTHING until a fetch result changes it.
     */
    public static DealStatus dealStatus = DealStatus.FETCHED_NOTHING;

    /**
     * The list references are final, so their contents are changed in place rather than replaced.
     */
    public static final ArrayList<Trade> positions = new ArrayList<>();
    public static final ArrayList<Trade> closedPositions = new ArrayList<>();
    public static final ArrayList<Trade> entryOrders = new ArrayList<>();
    public static final ArrayList<Trade> managedOrders = new ArrayList<>();

    public static final ListStateFlow<List<Trade>> positionsFlow;
    public static final ListStateFlow<List<Trade>> ordersFlow;
    public static final ListStateFlow<List<Trade>> managedOrdersFlow;

    static {
        // All three flows start out holding the same immutable empty list from
        // Collections.emptyList().
        ListStateFlow<List<Trade>> positionsState = new ListStateFlow<>();
        List<Trade> empty = Collections.emptyList();
        positionsState.setValue(empty);
        positionsFlow = positionsState;
        ListStateFlow<List<Trade>> ordersState = new ListStateFlow<>();
        ordersState.setValue(empty);
        ordersFlow = ordersState;
        ListStateFlow<List<Trade>> managedOrdersState = new ListStateFlow<>();
        managedOrdersState.setValue(empty);
        managedOrdersFlow = managedOrdersState;
    }

    // Looks up the order's symbol name; the trimmed name is only checked, not used.
    public static void logSymbolOfOrder(long orderId) {
        Trade order = null;
        // Searches entryOrders, not managedOrders, and takes the first order with a matching id.
        Iterator iterator = entryOrders.iterator();
        while (iterator.hasNext()) {
            Trade candidate = (Trade) iterator.next();
            if (candidate.getOrderId() == orderId) {
                order = candidate;
                break;
            }
        }
        String symbolName = null;
        if (order != null) {
            Symbol script = order.getScript();
            if (script != null) {
                symbolName = script.getName();
            }
        }
        if (symbolName != null) {
            StringsKt.isBlank(StringsKt.take(symbolName, 100));
        }
    }

    /**
     * Returns the script name of the first position with this ticket, cut to its first 100
     * characters. If there is no such position, no script, a null name, or a name that is blank
     * after cutting, it returns "unknown". For example, a 120-character name comes back as its
     * first 100 characters.
     */
    public static String getSymbolNameByTicket(long ticketId) {
        Trade position = null;
        Iterator iterator = positions.iterator();
        while (iterator.hasNext()) {
            Trade candidate = (Trade) iterator.next();
            if (candidate.getTicketID() == ticketId) {
                position = candidate;
                break;
            }
        }
        Symbol script;
        String symbolName;
        if (position != null && (script = position.getScript()) != null) {
            symbolName = script.getName();
        } else {
            symbolName = null;
        }
        if (symbolName != null) {
            String trimmed = StringsKt.take(symbolName, 100);
            if (!StringsKt.isBlank(trimmed)) {
                return trimmed;
            }
        }
        return "unknown";
    }

    // Looks up the symbol's name; the trimmed name is only checked, not used.
    public static void logSymbolById(int id) {
        Symbol symbol = SymbolRepository.findSymbol(id);
        String symbolName;
        if (symbol != null) {
            symbolName = symbol.getName();
        } else {
            symbolName = null;
        }
        if (symbolName != null) {
            StringsKt.isBlank(StringsKt.take(symbolName, 100));
        }
    }

    /**
     * Unlike the other senders, this leaves the shared callback and cancelSltpCall unchanged. The
     * ids and the listener go straight to CancelSltpCallback.
     */
    public static void cancelSltp(List<Long> managedOrders, ApiCallback2 listener) {
        ApiService.api.cancelSltp(new DataModel.CancelSltpForm(managedOrders))
                .enqueue(new CancelSltpCallback(managedOrders, listener));
    }

    /**
     * Replaces the shared callback, records the Call in closeByHedgeCall and sends the request.
     * closeMarket and createSltp below follow the same steps with their own request and Call
     * field.
     */
    public static void closeByHedge(List<DataModel.CloseByHedgeForm> positions, ApiCallback2 cb) {
        callback = cb;
        Call call = ApiService.api.closeByHedge(new DataModel.CloseByHedgeRequest(positions));
        closeByHedgeCall = call;
        call.enqueue(new CloseByHedgeCallback());
    }

    public static void closeMarket(List<DataModel.CloseMarketForm> positions, ApiCallback2 cb) {
        callback = cb;
        Call call = ApiService.api.closeMarketPosition(new DataModel.CloseMarketRequest(positions));
        closeMarketCall = call;
        call.enqueue(new CloseMarketCallback());
    }

    public static void createSltp(List<DataModel.SltpOrderForm> slTpForms, ApiCallback2 listener) {
        callback = listener;
        Call call = ApiService.api.createSltp(new DataModel.SlTpOrderRequest(slTpForms));
        createSltpCall = call;
        call.enqueue(new CreateSltpCallback());
    }

    /**
     * Sends new entry (pending) orders; EntryOrderCallback keeps the forms sent and tells the
     * listener the server's messages.
     */
    public static void createEntryOrder(ArrayList<DataModel.EntryOrderForm> forms, ApiCallback2 listener) {
        callback = listener;
        // No Call is recorded here, so pendingCall is left unchanged.
        ApiService.api.createEntryOrder(new DataModel.NewEntryOrderRequest(forms)).enqueue(new EntryOrderCallback(forms));
    }

    /**
     * Leaves the shared callback unchanged and keeps the Call in entriesCall.
     */
    public static void fetchEntries() {
        Call call = ApiService.api.getEntryOrders(AppContext.instance.userId);
        entriesCall = call;
        call.enqueue(new IndexedCallback(16));
    }

    /**
     * Loads the account's SL/TP orders; AppUtilHub's answer puts them in managedOrders and links
     * them to the positions (see dealStatus).
     */
    public static void fetchSltps() {
        // Every fetch reuses the one shared AppUtilHub instance as its callback, and no Call is
        // recorded.
        ApiService.api.getSltps(AppContext.instance.userId).enqueue(AppUtilHub.DEFAULT_INSTANCE);
    }

    /**
     * Returns the shared list itself, not a copy, so any change a caller makes affects
     * TradeManager's state.
     */
    public static ArrayList<Trade> getPositions() {
        return positions;
    }

    /**
     * Linear scan that returns the first position whose ticket matches, or null if none does.
     */
    public static Trade findPositionByTicket(long ticketId) {
        Iterator iterator = positions.iterator();

        Trade position;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            position = (Trade) iterator.next();
        } while (position.getTicketID() != ticketId);

        return position;
    }

    /**
     * A null cb keeps the previous shared callback, but CodeCheckCallback still receives cb
     * exactly as passed, null included.
     */
    public static void fetchPositions(ApiCallback2 cb) {
        if (cb != null) {
            callback = cb;
        }

        Call call = ApiService.api.getTrades(AppContext.instance.userId);
        positionsCall = call;
        call.enqueue(new CodeCheckCallback(cb, 0));
    }

    /**
     * Searches managedOrders only, and returns the first order with this id or null.
     */
    public static Trade findOrderByOrderId(long orderId) {
        Iterator iterator = managedOrders.iterator();

        Trade order;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            order = (Trade) iterator.next();
        } while (order.getOrderId() != orderId);

        return order;
    }

    /**
     * Wraps one MarketForm, with an empty third field, in a mutable list. symId and volumes are
     * also handed to NewMarketCallback for use when the answer arrives.
     */
    public static void newMarket(double amount, String lastPriceDateTime, double volumes, String stops, int symId, int who, int side, ApiCallback2 listener) {
        callback = listener;
        ArkTraderApi api = ApiService.api;
        // The last two form fields (stop loss, take profit) are 0.0: none
        ArrayList<DataModel.MarketForm> forms = new ArrayList<>(Collections.singletonList(new DataModel.MarketForm(amount,
                lastPriceDateTime, "", volumes, stops, symId, who, side, 0.0, 0.0)));

        Call call = api.createMarketOrder(new DataModel.NewMarketRequestModel(forms));
        newMarketCall = call;

        call.enqueue(new NewMarketCallback(symId, volumes));
    }

    /**
     * Sends the caller's forms as given, and MarketCallback keeps them for handling the answer.
     */
    public static void newMarketFromForms(ArrayList<DataModel.MarketForm> marketForm, ApiCallback2 listener) {
        callback = listener;
        Call call = ApiService.api.createMarketOrder(new DataModel.NewMarketRequestModel(marketForm));
        newMarketCall = call;
        call.enqueue(new MarketCallback(marketForm));
    }

    /**
     * Builds one line per form that has a non-empty message; messages must be non-null, since
     * length() is called on each. Market and entry forms get the user name, a space, and then the
     * message. SL/TP, close-market and close-by-hedge forms give only the message. Items of any
     * other type are skipped, and an empty list yields "". For example, a MarketForm from user 7
     * with message "Rejected" adds that user's name, a space, "Rejected" and a newline.
     */
    public static String collectMessages(List data) {
        String messages = "";
        for (Object item : data) {
            if (item instanceof DataModel.MarketForm) {
                DataModel.MarketForm form = (DataModel.MarketForm) item;
                if (form.getMessage().length() > 0) {
                                String userName = UserRepository.getUserName(String.valueOf(form.getUserId()));
                    String message = form.getMessage();
                    messages = messages + userName + " " + message + "\n";
                }
                continue;
            }
            if (item instanceof DataModel.EntryOrderForm) {
                DataModel.EntryOrderForm form = (DataModel.EntryOrderForm) item;
                if (form.getMessage().length() > 0) {
                                String userName = UserRepository.getUserName(String.valueOf(form.getUserId()));
                    String message = form.getMessage();
                    messages = messages + userName + " " + message + "\n";
                }
                continue;
            }
            if (item instanceof DataModel.SltpOrderForm) {
                DataModel.SltpOrderForm form = (DataModel.SltpOrderForm) item;
                if (form.getMessage().length() > 0) {
                    String message = form.getMessage();
                    messages = messages + message + "\n";
                }
                continue;
            }
            if (item instanceof DataModel.CloseMarketForm) {
                DataModel.CloseMarketForm form = (DataModel.CloseMarketForm) item;
                if (form.getMessage().length() > 0) {
                    String message = form.getMessage();
                    messages = messages + message + "\n";
                }
                continue;
            }
            if (item instanceof DataModel.CloseByHedgeForm) {
                DataModel.CloseByHedgeForm form = (DataModel.CloseByHedgeForm) item;
                if (form.getMessage().length() > 0) {
                    String message = form.getMessage();
                    messages = messages + message + "\n";
                }
            }
        }
        return messages;
    }

    // Attaches each managed order to the open position it belongs to.
    public static void linkManagedOrders() {
        // Each managed order goes to the first position whose ticket equals its posTicketID;
        // orders with no match are skipped. setManagedOrder overwrites, so when several orders
        // point at one position, the last one wins.
        for (Trade order : (ArrayList<Trade>) managedOrders) {
            Trade position = null;
            Iterator iterator = positions.iterator();
            while (iterator.hasNext()) {
                Trade candidate = (Trade) iterator.next();
                if (candidate.getTicketID() == order.getPosTicketID()) {
                    position = candidate;
                    break;
                }
            }
            if (position != null) {
                position.setManagedOrder(order);
            }
            if (position != null) {
                ArrayList<Trade> manageOrders = position.getMManageOrdersList();
                // The order is added only when the position's list exists and doesn't already hold
                // it (indexOf uses equals), so repeated calls add no duplicates.
                if (manageOrders != null && manageOrders.indexOf(order) < 0) {
                    position.addManageOrderToList(order);
                }
            }
        }
    }

    /**
     * Returns each distinct position currency id once, as a String, in first-seen order. For
     * example, ids 3, 5, 3 give ["3", "5"].
     */
    public static ArrayList getPosCurrencyIds() {
        ArrayList posCodes = new ArrayList<>();
        Iterator iterator = positions.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            int posCurrencyId = ((Trade) element).getPosCurrencyId();
            if (!posCodes.contains(String.valueOf(posCurrencyId))) {
                posCodes.add(String.valueOf(posCurrencyId));
            }
        }
        return posCodes;
    }

    /**
     * UpdateEntryCallback gets the id and form, and the Call is recorded in updateEntryCall.
     * updateSltp below does the same with its form and updateSltpCall.
     */
    public static void updateEntry(String entryOrderId, DataModel.UpdateEntryForm form, ApiCallback2 cb) {
        callback = cb;
        Call call = ApiService.api.updateEntryOrder(entryOrderId, form);
        updateEntryCall = call;
        call.enqueue(new UpdateEntryCallback(entryOrderId, form));
    }

    public static void updateSltp(DataModel.UpdateSltpForm form, ApiCallback2 cb) {
        callback = cb;
        Call call = ApiService.api.updateSltp(form);
        updateSltpCall = call;
        call.enqueue(new UpdateSltpCallback(form));
    }
}
