/*
 * Retrofit callback shared by four requests, with the request chosen by responseType. Type 0 loads
 * chart candles, 1 loads trade history, 2 loads the shop catalogue and then chains a branches
 * request, and any other value handles a two-factor-auth reply. Only codes 200 and 201 count as
 * success. Successful data goes into shared static caches (CandleCache, HistoryCache, SoukCart),
 * and then the ApiCallback2 receives onMessage with an empty string. Error codes and transport
 * failures go to the app session's handlers, to onError, or to both, depending on the type.
 */
package unnamed;

import android.content.Context;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.HistoryType;
import com.lanredor.arktrader.data.global.SoukItemType;
import com.lanredor.arktrader.data.model.Candle;
import com.lanredor.arktrader.data.model.History;
import com.lanredor.arktrader.data.model.SoukItem;
import com.lanredor.arktrader.data.model.response.GetChartResponse;
import com.lanredor.arktrader.data.model.response.GetHistoryResponse;
import com.lanredor.arktrader.data.model.response.GetSoukItemsResponse;
import com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse;
import com.lanredor.arktrader.data.repository.SymbolRepository;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonParser;
import com.osensetrader.osensetrader.R;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ApiCallback implements Callback {
   /**
    * Drives the switch in both onFailure and onResponse, so a value must mean the same request in
    * both.
    */
   public final int responseType;
   /**
    * Receives onMessage and onError; type 2 hands null to the session handlers instead of this.
    */
   public final ApiCallback2 context;

   public ApiCallback(ApiCallback2 callback, int type) {
      this.responseType = type;
      this.context = callback;
   }

   /**
    * Reads the whole body as text and rethrows IOException unchecked. An OkHttp body can be
    * consumed only once, so each branch reads it at most once.
    */
   private static String readString(ResponseBody body) {
      try {
         return body.string();
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   @Override
   public final void onFailure(Call call, Throwable t) {
      switch (this.responseType) {
         case 0:
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Chart failures go only to the session handler, which is given the callback.
            AppContext.AppSession.getInstance().handleFailure(t, this.context);
            return;
         case 1: {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            AppContext appContext = AppContext.AppSession.getInstance();
            ApiCallback2 callback = this.context;
            appContext.handleFailure(t, callback);
            // History failures are reported twice: first to the session handler, then directly to
            // onError.
            callback.onError(t);
            return;
         }
         case 2:
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Catalogue failures pass null, so the session handler has no callback to notify.
            AppContext.AppSession.getInstance().handleFailure(t, null);
            return;
         default:
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Two-factor failures skip the session handler and go straight to onError.
            this.context.onError(t);
            return;
      }
   }

   @Override
   public final void onResponse(Call call, Response response) {
      // errorText stays null unless an error body exists; in type 1's success branch payload is
      // reused to hold the history list.
      String errorText = null;
      Object payload = null;
      switch (this.responseType) {
         case 0: {
            int code = ApiUtils.responseCode(call, "call", response, "response");
            // Any other code, for example 204, is treated as an error; errorText is passed on as
            // null when no error body came back.
            if (code != 200 && code != 201) {
               AppContext appContext = AppContext.AppSession.getInstance();
               ResponseBody body = response.errorBody();
               if (body != null) {
                  errorText = readString(body);
                  payload = errorText;
               }
               appContext.handleErrorBody(errorText, this.context);
            } else {
               ArrayList candles = CandleCache.candles;
               // The shared list is cleared before refilling, so a reply with no data leaves it
               // empty rather than holding old candles.
               candles.clear();
               GetChartResponse chartResponse = (GetChartResponse) response.body();
               if (chartResponse != null) {
                  List<Candle> data = chartResponse.getData();
                  if (data != null) {
                     candles.addAll((Collection) data);
                  }
               }
               AnalyticsTracker.INSTANCE.send("", "com.lanredor.arktrader.GetChartData");
               // The callback is notified only after the candle cache has been refilled.
               this.context.onMessage("");
            }
            return;
         }
         case 1: {
            int code = ApiUtils.responseCode(call, "call", response, "response");
            ApiCallback2 callback = this.context;
            if (code != 200 && code != 201) {
               AppContext appContext = AppContext.AppSession.getInstance();
               ResponseBody body = response.errorBody();
               if (body != null) {
                  errorText = readString(body);
                  payload = errorText;
               }
               appContext.handleErrorBody(errorText, callback);
            } else {
               GetHistoryResponse historyResponse = (GetHistoryResponse) response.body();
               if (historyResponse != null) {
                  payload = historyResponse.getData();
               }
               // A null body or null data skips the loop and leaves HistoryCache.histories as it
               // was.
               if (payload != null) {
                  // The cache now refers to the response list itself, not a copy, and each entry
                  // is updated in place.
                  for (History history : HistoryCache.histories = (ArrayList) payload) {
                     // Entry, SLTP, open and close records get a symbol; only open and close
                     // records also get an open date; every record gets its date-time.
                     if (history.getHistoryType() == HistoryType.ENTRY.getValue()
                           || history.getHistoryType() == HistoryType.SLTP.getValue()
                           || history.getHistoryType() == HistoryType.OPEN.getValue()
                           || history.getHistoryType() == HistoryType.CLOSE.getValue()) {
                        history.setSymbol();
                     }
                     if (history.getHistoryType() == HistoryType.OPEN.getValue()
                           || history.getHistoryType() == HistoryType.CLOSE.getValue()) {
                        history.setOpenDate();
                     }
                     history.setDateTime();
                  }
               }
               callback.onMessage("");
            }
            return;
         }
         case 2: {
            int code = ApiUtils.responseCode(call, "call", response, "response");
            if (code != 200 && code != 201) {
               AppContext appContext = AppContext.AppSession.getInstance();
               ResponseBody body = response.errorBody();
               // Unlike types 0 and 1, a missing error body throws NullPointerException here
               // instead of passing null on.
               Intrinsics.checkNotNull(body);
               appContext.handleErrorBody(readString(body), null);
            } else {
               ArrayList catalogue = SoukCart.catalogueItems;
               // Cleared before refilling, as with candles, so missing data leaves an empty
               // catalogue.
               catalogue.clear();
               GetSoukItemsResponse soukResponse = (GetSoukItemsResponse) response.body();
               if (soukResponse != null) {
                  List<SoukItem> data = soukResponse.getData();
                  if (data != null) {
                     catalogue.addAll((Collection) data);
                  }
               }
               // Currencies are set on every item first, because the filter below reads
               // getCurrency.
               for (SoukItem item : (ArrayList<SoukItem>) catalogue) {
                  item.setCurrency();
               }
               ArrayList pending = SoukCart.pendingItems;
               // Pending and cart lists are reset on every successful load, so earlier selections
               // are dropped.
               pending.clear();
               SoukCart.cartItems.clear();
               ArrayList catalogueItems = SoukCart.catalogueItems;
               for (SoukItem item : (ArrayList<SoukItem>) catalogueItems) {
                  // Every catalogue item is reset to catalogue type, branch 0 and count 0 before
                  // filtering.
                  item.setItemType(SoukItemType.TYPE_CATALOGUE);
                  item.setSelectedBranch(0);
                  item.setItemCount(0);
               }
               // Keep only items whose currency is a known symbol currency.
               ArrayList matching = new ArrayList<>();
               for (Object element : catalogueItems) {
                  Object current;
                  Object candidate = current = element;
                  SoukItem item = (SoukItem) current;
                  if (SymbolRepository.getCurrencies().contains(item.getCurrency())) {
                     matching.add(candidate);
                  }
               }
               // Example: if SymbolRepository lists only USD, a EUR item stays in catalogueItems
               // but is left out of pendingItems.
               pending.addAll(matching);
               // Images are preloaded only when isReady reports true for the session.
               if (ApiUtils.isReady(AppContext.AppSession)) {
                  RequestOptions options = GlideImages.insideOptions;
                  ATraderApp app = ATraderApp.instance;
                  Context appContext = AppGlobals.getContext();
                  ArrayList pendingItems = SoukCart.pendingItems;
                  // pendingItems is an ArrayList, so its own size presizes the URL list; 10 would
                  // apply only to a non-collection iterable.
                  int size = CollectionsKt.collectionSizeOrDefault(pendingItems, 10);
                  ArrayList imageUrls = new ArrayList<>(size);
                  for (SoukItem item : (ArrayList<SoukItem>) pendingItems) {
                     imageUrls.add(item.getItemImageURL());
                  }
                  GlideImages.preloadImages(appContext, imageUrls);
               }
               Call branchCall = BranchRepository.branchCall;
               CallbackAdapter adapter = new CallbackAdapter(10);
               ApiCallback2 callback = this.context;
               // The branches request is chained only after a successful catalogue load, and the
               // new call is stored in BranchRepository.branchCall.
               Call branchesCall = ApiService.api.getBranches();
               BranchRepository.branchCall = branchesCall;
               // throwUninitializedPropertyAccessException always throws, so enqueue is never
               // reached with a null call.
               if (branchesCall == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mGetBranchCall");
                  throw null;
               }
               // The same ApiCallback2 is passed on to the branches request's callback.
               branchesCall.enqueue(new MultiPurposeHelper(adapter, callback, 12, false));
            }
            return;
         }
         default: {
            int code = ApiUtils.responseCode(call, "call", response, "response");
            ApiCallback2 callback = this.context;
            // A non-success body's "message" field goes to onMessage. If the body is missing, is
            // not JSON or has no message, onError gets the twoFA_not_supported text.
            if (code != 200 && code != 201) {
               ATraderApp app = ATraderApp.instance;
               Intrinsics.checkNotNullExpressionValue(AppGlobals.getContext().getString(R.string.request_error_msg), "getString(...)");
               ResponseBody body = response.errorBody();
               if (body != null) {
                  errorText = readString(body);
                  payload = errorText;
               }
               try {
                  // Example: an error body {"message":"Code expired"} sends Code expired to
                  // onMessage.
                  callback.onMessage(new JsonParser().parse(errorText).getAsJsonObject().get("message").getAsString());
               } catch (Exception e) {
                  e.printStackTrace();
                  // The parse failure is logged and recorded to Crashlytics before the caller is
                  // told through onError.
                  FirebaseCrashlytics.getInstance().recordException(e);
                  ATraderApp currentApp = ATraderApp.instance;
                  String message = AppGlobals.getContext().getString(R.string.twoFA_not_supported);
                  callback.onError(new Throwable(message));
               }
            } else {
               TwoFactorAuthResponse authResponse = (TwoFactorAuthResponse) response.body();
               if (authResponse != null) {
                  authResponse.getMessage();
               }
               // The whole response body is saved before onMessage receives an empty string.
               UserRepository.INSTANCE.saveTwoFactorAuth((TwoFactorAuthResponse) response.body());
               callback.onMessage("");
            }
            return;
         }
      }
   }
}
