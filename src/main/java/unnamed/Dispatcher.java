/*
 * Routes callbacks from several screens through one class: the integer kind picks the behaviour,
 * and first and second hold the two objects that role needs. As an ApiCallback2, onError and
 * onMessage switch on kind to finish a QR login, a login request, opening a mail or an OTP
 * request. As a Retrofit Callback, onResponse and onFailure publish a login report to a view model
 * and pass its message or failure to the ApiCallback2 held in first. As a SwipeListener for a net
 * deal row, the swipe hooks keep the adapter's pending key in step with the open row, and onTap
 * builds a bottom sheet of deal actions. The methods cast first and second without checks, so
 * callers must pair each kind with the right objects.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.GenericPolicy;
import com.lanredor.arktrader.data.model.Mail;
import com.lanredor.arktrader.data.model.NetDeal;
import com.lanredor.arktrader.data.model.QRUserData;
import com.lanredor.arktrader.data.model.response.GetLoginReportResponse;
import com.lanredor.arktrader.view.BaseActivity;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.ReadMailActivity;
import com.lanredor.arktrader.view.RegisterActivity;
import com.lanredor.arktrader.view.viewmodel.LoginHistoryViewModel;
import com.lanredor.arktrader.view.widget.SwipeableRowLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.osensetrader.osensetrader.R;

import java.io.IOException;
import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Multi-purpose implementation; which members are meaningful depends on kind. The app's roles: the
 * ApiCallback2 of the QR logins (10, 14), the login request (11), the mail body (13) and the OTP
 * request (any other kind); the Retrofit callback of the login report; the SwipeListener of a net
 * deal row (22). (The library roles R8 had merged into this class are the libraries' own classes
 * again; their merged text waits in pending/unnamed/DispatcherLibraryRoles.java.)
 */
public class Dispatcher implements ApiCallback2, Callback, SwipeListener {
	/**
	 * Selects the role for onError and onMessage: 10, 11, 13 and 14 have their own branches, and
	 * every other value takes the OTP branch. bindTabView uses 4. The Retrofit and swipe methods
	 * never read it.
	 */
	public final int kind;

	/**
	 * Holds QRUserData for kinds 10 and 14, the LoginActivity for 11, the MailsFragment for 13 and
	 * a FormViewHolder in the OTP branch. It is the ApiCallback2 in the Retrofit role and the
	 * NetDealViewHolder in the swipe role.
	 */
	public Object first;

	/**
	 * Holds the LoginActivity or MainActivity for QR kinds 10 and 14, the AlertDialog for 11, the
	 * Mail for 13 and the RegisterActivity for the OTP branch. It is the LoginHistoryViewModel in
	 * the Retrofit role and the DealsAdapter in the swipe role.
	 */
	public Object second;

	/**
	 * Leaves first and second null, so they must be set before any method that casts and
	 * dereferences them runs.
	 */
	public Dispatcher(int kind) {
		this.kind = kind;
	}

	// Reads an error body; I/O failures are rethrown unchecked.
	private static String readBody(ResponseBody body) {
		// ResponseBody.string() reads the whole body into memory. The wrapping is needed because
		// onResponse, which calls this, cannot declare IOException.
		try {
			return body.string();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Dispatcher(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	public Dispatcher(Object first, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = null;
	}

	/**
	 * Finds tv_tab_title under the given view and pairs the root, which must be a LinearLayout, as
	 * first with the title as second under kind 4. If the child is absent, it throws with the id's
	 * resource name.
	 */
	public static Dispatcher bindTabView(View view) {
		TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tab_title);
		if (textView != null) {
			return new Dispatcher(4, (LinearLayout) view, textView);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_tab_title)));
	}

	@Override
	public void onError(Throwable th) {
		// Each branch first undoes any loading or busy state, and the network branches then pass
		// the error to the session. Kinds 10 and 14 only show a short toast on the activity held
		// in second.
		switch (this.kind) {
			case 10:
				int defaultCode = LoginActivity.defaultCode;
				Toast.makeText((LoginActivity) this.second, "QR Code is Invalid.", 0).show();
				return;
			case 11:
				((LoginActivity) this.first).hideLoading();
				AppContext.AppSession.getInstance().handleFailure(th, null);
				return;
			case 13:
				ATraderApp aTraderApp = ATraderApp.instance;
				// Kind 13 hides the loader on the main activity found through AppUtils, not on the
				// fragment in first.
				AppUtils.getMainActivity().hideLoading();
				AppContext.AppSession.getInstance().handleFailure(th, null);
				return;
			case 14:
				int mainDefaultCode = MainActivity.defaultCode;
				Toast.makeText((MainActivity) this.second, "QR Code is Invalid.", 0).show();
				return;
			default:
				// On an OTP failure, hides the progress bar, enables resend again and resets its
				// label so the user can request another code.
				FormViewHolder formViewHolder = (FormViewHolder) this.first;
				((ProgressBar) formViewHolder.progressBar).setVisibility(View.GONE);
				Button resendButton = (Button) formViewHolder.resendButton;
				resendButton.setEnabled(true);
				resendButton.setText(((RegisterActivity) this.second).getString(R.string.resend_otp));
				AppContext.AppSession.getInstance().handleFailure(th, null);
				return;
		}
	}

	@Override
	public void onMessage(String str) {
		int currentKind = this.kind;
		// Rejects a null message before any branch runs.
		Intrinsics.checkNotNullParameter(str, "message");
		switch (currentKind) {
			case 10:
				ServerRepository repository = ServerRepository.Companion.getInstance();
				QRUserData qrUserData = (QRUserData) this.first;
				// Looks up the server whose name matches the QR code's company name and hands both
				// to the login screen.
				LoginActivity.applyQrLogin(qrUserData, repository.findServerByName(qrUserData.getCompanyName()), (LoginActivity) this.second);
				return;
			case 11:
				BaseActivity loginActivity = (LoginActivity) this.first;
				loginActivity.hideLoading();
				// An empty message counts as success for the login request: it just dismisses the
				// dialog held in second. Any other text is shown as an alert.
				if (str.length() == 0) {
					((AlertDialog) this.second).dismiss();
					return;
				}
				// The match ignores case, so a message such as "Failed to connect to server" is
				// replaced by the app's localized connection error.
				if (StringsKt.contains(str, "failed to connect to", true)) {
					ATraderApp aTraderApp = ATraderApp.instance;
					str = AppUtils.getAppContext().getString(R.string.failed_connect_server);
				}
				new AlertDialog.Builder(loginActivity).setTitle(AppContext.AppSession.getInstance().getAlertTitle()).setMessage(str).setPositiveButton(android.R.string.ok, new DialogClickListener(24)).show();
				return;
			case 13:
				ATraderApp aTraderApp2 = ATraderApp.instance;
				AppUtils.getMainActivity().hideLoading();
				Fragment mailsFragment = (MailsFragment) this.first;
				mailsFragment.getClass();
				Mail mail = (Mail) this.second;
				// Passes the mail's id, its body and the Mail object itself to the reader screen.
				Intent intent = new Intent(mailsFragment.getActivity(), (Class<?>) ReadMailActivity.class);
				intent.putExtra("MailId", mail.getMailId());
				intent.putExtra("MailContent", mail.getMailBody());
				intent.putExtra("Mail", mail);
				mailsFragment.startActivity(intent);
				return;
			case 14:
				ServerRepository repository2 = ServerRepository.Companion.getInstance();
				QRUserData qrUserData2 = (QRUserData) this.first;
				MainActivity.handleQrCodeScan(qrUserData2, repository2.findServerByName(qrUserData2.getCompanyName()), (MainActivity) this.second);
				return;
			default:
				FormViewHolder formViewHolder = (FormViewHolder) this.first;
				((ProgressBar) formViewHolder.progressBar).setVisibility(View.GONE);
				int defaultCode = RegisterActivity.defaultCode;
				RegisterActivity registerActivity = (RegisterActivity) this.second;
				((Button) formViewHolder.resendButton).setEnabled(false);
				CountDownTimer countDownTimer = registerActivity.otpTimer;
				// Cancels any earlier timer before replacing it, so two countdowns never drive the
				// same button.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				registerActivity.otpTimer = new OtpTimer(formViewHolder, registerActivity).start();
				return;
		}
	}

	@Override
	public void onClosed() {
		// Clears the adapter's pending key only if it still equals this row's deal key. If another
		// row opened since, its key is kept.
		DealsAdapter dealsAdapter = (DealsAdapter) this.second;
		String pendingSymbol = dealsAdapter.pendingSymbol;
		NetDeal deal = ((NetDealViewHolder) this.first).deal;
		if (deal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deal");
			throw null;
		}
		if (Intrinsics.areEqual(pendingSymbol, dealsAdapter.makeDealKey(deal))) {
			dealsAdapter.pendingSymbol = null;
		}
		dealsAdapter.callBack.getClass();
	}

	@Override
	public void onFailure(Call call, Throwable t) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
		AppContext.AppSession.getInstance().handleFailure(t, (ApiCallback2) this.first);
	}

	@Override
	public void onResponse(Call call, Response response) {
		// Yields the HTTP status of the response. Only 200 and 201 count as success.
		int code = ApiUtils.responseCode(call, "call", response, "response");
		ApiCallback2 apiCallback2 = (ApiCallback2) this.first;
		if (code == 200 || code == 201) {
			GetLoginReportResponse body = (GetLoginReportResponse) response.body();
			// A null body skips the view model but still reaches onMessage below, with an empty
			// string as the message.
			if (body != null) {
				LoginHistoryViewModel loginHistoryViewModel = (LoginHistoryViewModel) this.second;
				loginHistoryViewModel.history.emit(body);
			}
			GetLoginReportResponse body2 = (GetLoginReportResponse) response.body();
			String message = body2 != null ? body2.getMessage() : null;
			if (message == null) {
				message = "";
			}
			apiCallback2.onMessage(message);
			return;
		}
		AppContext appContext = AppContext.AppSession.getInstance();
		// On any other status, hands the error body's text, or null when there is none, to the
		// session with the same callback.
		ResponseBody errorBody = response.errorBody();
		appContext.handleErrorBody(errorBody != null ? readBody(errorBody) : null, apiCallback2);
	}

	@Override
	public void onTap() {
		NetDealViewHolder netDealViewHolder = (NetDealViewHolder) this.first;
		int bindingAdapterPosition = netDealViewHolder.getBindingAdapterPosition();
		// -1 means the holder has no adapter position, for example while it is being removed, so
		// the tap is ignored.
		if (bindingAdapterPosition == -1) {
			return;
		}
		NetDealsFragment callBack = ((DealsAdapter) this.second).callBack;
		if (netDealViewHolder.deal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deal");
			throw null;
		}
		callBack.getClass();
		if (bindingAdapterPosition < 0) {
			return;
		}
		DealsAdapter adapter = callBack.mAdapter;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
			throw null;
		}
		// Bounds-checks against the fragment's current deal list, so a stale position cannot index
		// past the end. The deal is then read from that list rather than from the holder.
		if (bindingAdapterPosition >= adapter.getDeals().size()) {
			return;
		}
		DealsAdapter currentAdapter = callBack.mAdapter;
		if (currentAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
			throw null;
		}
		Object item = currentAdapter.getDeals().get(bindingAdapterPosition);
		Intrinsics.checkNotNullExpressionValue(item, "get(...)");
		NetDeal netDeal = (NetDeal) item;
		BottomSheetDialog dealDialog = new BottomSheetDialog(callBack.requireContext(), R.style.BottomSheetDialogTheme);
		View inflate = callBack.getLayoutInflater().inflate(R.layout.netdealpopuplayout, null, false);
		// missingId always holds the id currently being checked, so the exception at the end names
		// the first view the inflated layout lacks.
		int missingId = R.id.divider_fourth;
		if (ViewBindings.findChildViewById(inflate, R.id.divider_fourth) != null) {
			missingId = R.id.divider_Second;
			if (ViewBindings.findChildViewById(inflate, R.id.divider_Second) != null) {
				missingId = R.id.img_close;
				ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_close);
				if (imageView != null) {
					missingId = R.id.img_hedge_selected;
					ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_hedge_selected);
					if (imageView2 != null) {
						missingId = R.id.img_transfer;
						ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_transfer);
						if (imageView3 != null) {
							missingId = R.id.ll_close;
							LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_close);
							if (linearLayout != null) {
								missingId = R.id.ll_hedge_selected;
								LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_hedge_selected);
								if (linearLayout2 != null) {
									missingId = R.id.ll_transfer;
									LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_transfer);
									if (linearLayout3 != null) {
										missingId = R.id.tv_hedge_selected;
										if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_hedge_selected)) != null) {
											missingId = R.id.tv_title;
											if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title)) != null) {
												missingId = R.id.tv_trade;
												TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_trade);
												if (textView != null) {
													missingId = R.id.tv_transfer;
													TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_transfer);
													if (textView2 != null) {
														ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
														dealDialog.setContentView(constraintLayout);
														dealDialog.create();
														Window window = dealDialog.getWindow();
														if (window != null) {
															// Makes the window transparent so the rounded popup
															// background set below shows its corners.
															window.setBackgroundDrawable(new ColorDrawable(0));
														}
														AppContext.AppSession session = AppContext.AppSession;
														// For Arabic the arrows point left to match
														// right-to-left layout.
														if (LocaleHelper.isLanguage(session, "ar", true)) {
															imageView.setImageResource(R.drawable.arrow_left);
															imageView3.setImageResource(R.drawable.arrow_left);
															imageView2.setImageResource(R.drawable.arrow_left);
														}
														ATraderApp aTraderApp = ATraderApp.instance;
														if (AppUtils.isDarkModeEnabled()) {
															constraintLayout.setBackgroundResource(R.drawable.popup_rounded_bg_night);
															imageView.setColorFilter(AppUtils.getAppContext().getColor(R.color.white));
															imageView3.setColorFilter(AppUtils.getAppContext().getColor(R.color.white));
															imageView2.setColorFilter(AppUtils.getAppContext().getColor(R.color.white));
														} else {
															constraintLayout.setBackgroundResource(R.drawable.popup_rounded_bg);
														}
														// Physical or Baghdad-style accounts get different
														// labels for the transfer and close rows.
														boolean physicalORBaghdadStyle = session.getInstance().getAccount().isPhysicalORBaghdadStyle();
														// Counts the action rows left visible. It starts at
														// 3 or 2 and loses one for each row hidden below.
														// For example, with transfer off (2), close items
														// hidden (1) and no hedging (0), no sheet is shown.
														int visibleItems;
														if (session.getInstance().getPositionTransferEnabled()) {
															linearLayout3.setVisibility(View.VISIBLE);
															textView2.setText(callBack.getString(physicalORBaghdadStyle ? R.string.gift : R.string.transfer));
															visibleItems = 3;
														} else {
															linearLayout3.setVisibility(View.GONE);
															visibleItems = 2;
														}
														if (ServerRepository.Companion.getCurrentServer().getShowNetDealsCloseItems()) {
															textView.setText(callBack.getString(physicalORBaghdadStyle ? R.string.close_net_metal_balance : R.string.close_net_deal));
															linearLayout.setOnClickListener(new DealDialogClickListener(dealDialog, callBack, netDeal, 0));
														} else {
															linearLayout.setVisibility(View.GONE);
															visibleItems--;
														}
														FeatureFlags featureFlags = FeatureFlags.INSTANCE;
														GenericPolicy policy = FeatureFlags.policy != null ? FeatureFlags.currentPolicy() : null;
														// Hides the hedge row when there is no policy,
														// hedging is off, the server hides hedge items or
														// the net hedged amount is exactly zero.
														if (policy == null || !policy.getEnableHedging() || !ServerRepository.Companion.getCurrentServer().getShowNetDealsHedgeItems() || netDeal.getNetHedged().compareTo(BigDecimal.ZERO) == 0) {
															linearLayout2.setVisibility(View.GONE);
															visibleItems--;
														} else {
															// Also hides the row when the formatted amount reads
															// as zero. For example, "1,250.5" loses its commas
															// to give "1250.5", which is nonzero, so the row
															// stays visible. A value that fails to parse counts
															// as 0.0 and hides it.
															String formatted = session.getInstance().formatAmount(netDeal.getNetHedged());
															Intrinsics.checkNotNullParameter(formatted, "<this>");
															String withoutCommas = StringsKt.replace(formatted, ",", "", false);
															Double hedged = NumberParser.parseDouble(StringsKt.startsWith(withoutCommas, ".", false) ? "0".concat(formatted) : withoutCommas);
															if ((hedged != null ? hedged.doubleValue() : 0.0d) != 0.0d) {
																linearLayout2.setVisibility(View.VISIBLE);
															} else {
																linearLayout2.setVisibility(View.GONE);
																visibleItems--;
															}
														}
														// Listeners are attached even to hidden rows. The
														// last argument tells the hedge action (1) from
														// transfer (2), as close uses 0.
														linearLayout2.setOnClickListener(new DealDialogClickListener(dealDialog, callBack, netDeal, 1));
														linearLayout3.setOnClickListener(new DealDialogClickListener(dealDialog, callBack, netDeal, 2));
														if (visibleItems > 0) {
															dealDialog.show();
														}
														return;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one of the nested lookups finds no view.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
	}

	@Override
	public void onOpening() {
		// Closes every other open row before this one opens, so at most one row in the adapter is
		// swiped open.
		SwipeableRowLayout swipeRow = (SwipeableRowLayout) ((NetDealViewHolder) this.first).binding.swipeRow;
		((DealsAdapter) this.second).closeOpenRowsExcept(swipeRow);
	}

	@Override
	public void onOpened() {
		NetDeal deal = ((NetDealViewHolder) this.first).deal;
		if (deal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deal");
			throw null;
		}
		DealsAdapter dealsAdapter = (DealsAdapter) this.second;
		// Records the opened row's deal key so onClosed can later tell whether this row is still
		// the pending one.
		dealsAdapter.pendingSymbol = dealsAdapter.makeDealKey(deal);
		dealsAdapter.callBack.getClass();
	}
}
