/*
 * Starts cash-request API calls and keeps each started Call in a static field, replacing whatever
 * that field held before. Each method gets the call from ApiService, stores it and enqueues it
 * with a callback that wraps the caller's handler. A null call throws the uninitialized-property
 * error naming that field instead.
 */
package unnamed;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.CashRequest;
import com.lanredor.arktrader.data.model.DataModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class CashRequestApi {
   public static Call cashRequestCall;
   public static Call mNewCashRequestCall;
   public static Call mNewCashRequestV2Call;
   public static Call withdrawOtpCall;
   public static Call updateCall;
   public static Call mDeleteCashRequestCall;
   public static boolean flag;
   public static final ArrayList<CashRequest> pendingList = new ArrayList<>();

   public static void fetchCashRequest(ObjectMediator mediator) {
      // The user id is read from the session at call time, so the request uses whatever userId the
      // session holds then.
      String userId = AppContext.AppSession.getInstance().userId;
      Call call = ApiService.api.getCashRequests(userId);
      cashRequestCall = call;
      if (call != null) {
         call.enqueue(new ListenerHub(mediator, 18));
      } else {
         Intrinsics.throwUninitializedProperty("mGetCashRequestCall");
         throw null;
      }
   }

   public static void resendWithdrawOtp(String username, ApiCallback2 callback) {
      Intrinsics.checkNotNullParameter(username, "username");
      Call call = ApiService.api.resendWithdrawOtp(username);
      withdrawOtpCall = call;
      if (call != null) {
         call.enqueue(new OtpResendCallback(callback, 0));
      } else {
         Intrinsics.throwUninitializedProperty("mResendWithdrawOtpCall");
         throw null;
      }
   }

   public static void updateCashRequest(DataModel.UpdateCashRequestForm form, Function1<String, Unit> callback) {
      // The single form is wrapped in a one-element list, so each call sends an update batch of
      // exactly one request.
      Call call = ApiService.api.updateCashRequest(new DataModel.UpdateCashRequestModel(kotlin.collections.CollectionsKt.listOf(form)));
      updateCall = call;
      if (call != null) {
         call.enqueue(new ResponseCallback<>(callback));
      } else {
         Intrinsics.throwUninitializedProperty("mUpdateCashRequestCall");
         throw null;
      }
   }
}
