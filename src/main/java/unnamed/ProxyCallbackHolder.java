/*
 * Gathers many single-method implementations in one class: RecyclerView drag visuals, Retrofit
 * callbacks, flag reads, a task continuation, a Dynamite version policy, an executor provider,
 * type-constructor equality and Facebook SDK helpers, some guarded by the crash shield. The
 * variant field picks the branch in getFlagValue, onFailure and onResponse; the other methods
 * ignore it. Dragging relies on call order: onDraw stores a view's elevation in a view tag before
 * lifting it, and clearView restores and clears that tag. The Retrofit branches report through
 * static callbacks and lists in UserRepository, MarginCalculator and CurrencyPolicyRepository.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.CurrencyPolicy;
import com.lanredor.arktrader.data.model.FinancialStanding;
import com.lanredor.arktrader.data.model.response.BaseResponse;
import com.lanredor.arktrader.data.model.response.CurrencyPolicyResponse;
import com.lanredor.arktrader.data.model.response.FinancialStandingResponse;
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.google.gson.JsonParser;
import com.osensetrader.osensetrader.R;
import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import kotlin.text.Regex;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProxyCallbackHolder implements ItemTouchUIUtil, FlagValueSource, ByteRangeCopier, Callback, KotlinTypeChecker.TypeConstructorEquality, TypedNode, Continuation, InstanceProvider, DynamiteModule.VersionPolicy {
    public final int variant;
    /**
     * The shared VARIANT_0 to VARIANT_5 instances match none of the numbered cases. They therefore
     * read the option flag and take the account-notification branches of both callbacks.
     */
    public static final ProxyCallbackHolder VARIANT_0 = new ProxyCallbackHolder(0);
    public static final ProxyCallbackHolder VARIANT_1 = new ProxyCallbackHolder(1);
    public static final ProxyCallbackHolder VARIANT_2 = new ProxyCallbackHolder(2);
    public static final ProxyCallbackHolder VARIANT_3 = new ProxyCallbackHolder(3);
    public static final ProxyCallbackHolder VARIANT_4 = new ProxyCallbackHolder(4);
    public static final ProxyCallbackHolder VARIANT_5 = new ProxyCallbackHolder(5);

    public ProxyCallbackHolder(int variant) {
        this.variant = variant;
    }

    public static void throwNullArgument(int kind) {
        Object[] args = new Object[3];
        switch (kind) {
            case 0:
            case 1:
            default:
                args[0] = kind != 0 ? kind != 1 ? "a" : "b" : "a";
                args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
                args[2] = "equals";
                break;
        }
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args));
    }

    /**
     * Starts an auth-logger parameter bundle stamped with the current time and the given id. The
     * method, result, error code, error message and extras keys are present but empty.
     */
    public static final Bundle createAuthLoggerBundle(String authLoggerId) {
        Bundle paramsBundle = new Bundle();
        paramsBundle.putLong("1_timestamp_ms", System.currentTimeMillis());
        paramsBundle.putString("0_auth_logger_id", authLoggerId);
        paramsBundle.putString("3_method", "");
        paramsBundle.putString("2_result", "");
        paramsBundle.putString("5_error_message", "");
        paramsBundle.putString("4_error_code", "");
        paramsBundle.putString("6_extras", "");
        return paramsBundle;
    }

    /**
     * Returns the facebook_ml folder under the app's files directory, creating it when missing. It
     * returns null when the crash shield has flagged this class, when mkdirs fails, or when
     * anything throws, in which case the throwable goes to the crash handler.
     */
    public static final File getMlDirectory() {
        File dir = null;
        if (CrashShieldHandler.isObjectCrashing(ProxyCallbackHolder.class)) {
            return null;
        }
        try {
            dir = new File(FacebookSdk.getApplicationContext().getFilesDir(), "facebook_ml/");
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return null;
                }
            }
            return dir;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, ProxyCallbackHolder.class);
            return null;
        }
    }

    /**
     * A thread without a Looper gets null from myLooper, so it counts as not main.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Variants 19 to 25 each read one static flag, and every other variant reads the option flag.
     * The getClass calls only force a null check: a missing holder instance or a null Boolean or
     * Long value throws NullPointerException. The two String cases can return null.
     */
    @Override
    public Object getFlagValue() {
        switch (this.variant) {
            case 19: {
                ((ToggleFlagsImpl) (ToggleFlags) ToggleFlagsHolder.instance.get()).getClass();
                Boolean enabled = (Boolean) ToggleFlagsImpl.secondaryToggle.getValue();
                enabled.getClass();
                return enabled;
            }
            case 20: {
                ((ToggleFlagsImpl) (ToggleFlags) ToggleFlagsHolder.instance.get()).getClass();
                Boolean enabled = (Boolean) ToggleFlagsImpl.primaryToggle.getValue();
                enabled.getClass();
                return enabled;
            }
            case 21: {
                ((ConfigFlagsImpl) SingletonSupplier.instance.get()).getClass();
                return (String) ConfigFlagsImpl.textSetting.getValue();
            }
            case 22: {
                ((ConfigFlagsImpl) SingletonSupplier.instance.get()).getClass();
                Long numberValue = (Long) ConfigFlagsImpl.numberSetting.getValue();
                numberValue.getClass();
                return numberValue;
            }
            case 23: {
                ((LimitFlagsImpl) (LimitFlags) LimitFlagsHolder.instance.get()).getClass();
                // The Long is narrowed to int, so values past the int range wrap; for example,
                // 4294967297 becomes 1.
                return (int) ((Long) LimitFlagsImpl.limitSetting.getValue()).longValue();
            }
            case 24: {
                ((ConfigFlagsImpl) SingletonSupplier.instance.get()).getClass();
                return (String) ConfigFlagsImpl.labelSetting.getValue();
            }
            case 25: {
                ((SwitchFlagsImpl) (SwitchFlags) SwitchFlagsHolder.instance.get()).getClass();
                Boolean enabled = (Boolean) SwitchFlagsImpl.switchSetting.getValue();
                enabled.getClass();
                return enabled;
            }
            default: {
                ((OptionFlagsImpl) (OptionFlags) OptionFlagsHolder.instance.get()).getClass();
                Boolean enabled = (Boolean) OptionFlagsImpl.optionSetting.getValue();
                enabled.getClass();
                return enabled;
            }
        }
    }

    /**
     * The third argument is a length, not an end index: start 2 and end 3 copy indices 2 to 4.
     * Past the array's end the copy is padded with zeros, so a 4-byte array gives bytes 2 and 3,
     * then a 0. A negative length throws IllegalArgumentException.
     */
    @Override
    public byte[] copyByteRange(byte[] from, int start, int end) {
        return Arrays.copyOfRange(from, start, end + start);
    }

    /**
     * Either argument being null throws IllegalArgumentException naming 'a' for the first and 'b'
     * for the second. Otherwise the result is the first constructor's own equals.
     */
    @Override
    public boolean equals(TypeConstructor oldAlbum, TypeConstructor newAlbum) {
        if (oldAlbum == null) {
            throwNullArgument(0);
            throw null;
        }
        if (newAlbum == null) {
            throwNullArgument(1);
            throw null;
        }
        return oldAlbum.equals(newAlbum);
    }

    /**
     * Undoes onDraw: a saved Float elevation is put back, the tag is cleared and the translation
     * is reset to zero. Clearing the tag is what lets the next drag of this view save a fresh
     * elevation.
     */
    @Override // androidx.recyclerview.widget.ItemTouchUIUtil
    public void clearView(View view) {
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            WeakHashMap weakHashMap = ViewCompatCache.viewMap;
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    /**
     * localVersion comes from zzb and remoteVersion from zza with true. selection is 0 when both
     * are 0, -1 when local is at least remote, and 1 otherwise: local 3 and remote 3 give -1,
     * while local 0 and remote 2 give 1.
     */
    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String id, DynamiteModule.VersionPolicy.IVersions wrapper) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult status = new DynamiteModule.VersionPolicy.SelectionResult();
        int i = 0;
        status.localVersion = wrapper.zzb(context, id);
        int f = wrapper.zza(context, id, true);
        status.remoteVersion = f;
        if (status.localVersion == 0 && f == 0) {
            i = 0;
        } else {
            i = status.localVersion >= status.remoteVersion ? -1 : 1;
        }
        status.selection = i;
        return status;
    }

    /**
     * A successful task yields its Bundle. Any failure, whether logging is enabled or not, ends in
     * an IOException with message SERVICE_NOT_AVAILABLE and the task's exception as cause.
     */
    @Override
    public Object then(Task rpcResult) throws IOException {
        if (rpcResult.isSuccessful()) {
            return (Bundle) rpcResult.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String str = "Error making request: ";
            if (rpcResult.getException() != null) {
                str = str.concat(rpcResult.getException().toString());
            } else {
                rpcResult.getException();
            }
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", rpcResult.getException());
    }

    /**
     * Passes through the shared executor; a null executor throws NullPointerException instead of
     * being returned.
     */
    @Override
    public Object get() {
        Executor executor = ExecutorModule.executor();
        if (executor != null) {
            return executor;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Every call throws IllegalStateException.
     */
    @Override
    public NodeType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    /**
     * Trims characters up to U+0020 at both ends, then collapses each inner run of spaces, tabs or
     * newlines into one space, so "  a  b " gives "a b". It returns null when the crash shield has
     * flagged this object or anything throws.
     */
    public String normalizeWhitespace(String str) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(str, "str");
            // trim characters up to U+0020 from both ends
            int endIndex = str.length() - 1;
            int startIndex = 0;
            int startFound = 0;
            // While startFound is 0, the front is still being scanned. After the first non-blank
            // front character, the loop moves endIndex back instead. It stops at the first
            // non-blank character from the back, or when the indexes cross.
            while (startIndex <= endIndex) {
                boolean isWhitespace = Intrinsics.compare(str.charAt(startFound == 0 ? startIndex : endIndex), 32) <= 0;
                if (startFound == 0) {
                    if (isWhitespace) {
                        startIndex++;
                    } else {
                        startFound = 1;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    endIndex--;
                }
            }
            // For all-blank input such as "  ", startIndex ends at 2 past endIndex 1, so the
            // substring is empty. For empty input the loop never runs, and startIndex 0 with
            // endIndex -1 also gives "".
            String trimmed = str.subSequence(startIndex, endIndex + 1).toString();
            // Limit 0 means no limit. Because the ends are already trimmed, no empty leading or
            // trailing pieces appear, and an empty string splits to one empty piece, giving "".
            String join = TextUtils.join(" ", (String[]) ((Collection) new Regex("\\s+").split(trimmed, 0)).toArray(new String[0]));
            Intrinsics.checkNotNullExpressionValue(join, "join(\" \", strArray)");
            return join;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return null;
        }
    }

    /**
     * The argument must be a ReflectJavaElement; any other JavaElement throws ClassCastException.
     */
    public RuntimeSourceElementFactory.RuntimeSourceElement createJavaElementWrapper(JavaElement javaElement) {
        Intrinsics.checkNotNullParameter(javaElement, "javaElement");
        return new RuntimeSourceElementFactory.RuntimeSourceElement((ReflectJavaElement) javaElement);
    }

    /**
     * Normalizes the text, encodes it as UTF-8 and returns exactly 128 ints, each byte as 0 to
     * 255, cutting longer input and zero-filling shorter input. For example, "é" gives 195 and
     * 169, then 126 zeros. A null from normalizing surfaces as a caught NullPointerException, so
     * the result is null, as it is when the crash shield flags this object.
     */
    public int[] encodeToAsciiBytes(String str) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(str, "texts");
            int[] encodedBytes = new int[128];
            String normalizedString = normalizeWhitespace(str);
            Charset forName = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(forName, "forName(\"UTF-8\")");
            byte[] bytes = normalizedString.getBytes(forName);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            for (int i = 0; i < 128; i++) {
                if (i < bytes.length) {
                    // Masking with 255 removes the sign, so byte -61 becomes 195. A cut at 128 can
                    // split a multi-byte character.
                    encodedBytes[i] = bytes[i] & 255;
                } else {
                    encodedBytes[i] = 0;
                }
            }
            return encodedBytes;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return null;
        }
    }

    /**
     * On the first draw of an active drag, while the tag is still empty, this saves the view's
     * elevation in the tag. It then lifts the view to one above the highest other child: siblings
     * at 2 and 4 put it at 5, and siblings all at 0 or below put it at 1. The tag check keeps
     * later frames from saving the lifted value as the original. Translation follows dx and dy on
     * every call.
     */
    @Override // androidx.recyclerview.widget.ItemTouchUIUtil
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dx, float dy, int actionState, boolean current) {
        if (current && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            WeakHashMap weakHashMap = ViewCompatCache.viewMap;
            float originalElevation = ViewCompat.getElevation(view);
            int childCount = recyclerView.getChildCount();
            float highestOtherElevation = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (child != view) {
                    WeakHashMap weakHashMap2 = ViewCompatCache.viewMap;
                    float cachedElevation = ViewCompat.getElevation(child);
                    if (cachedElevation > highestOtherElevation) {
                        highestOtherElevation = cachedElevation;
                    }
                }
            }
            ViewCompat.setElevation(view, highestOtherElevation + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, Float.valueOf(originalElevation));
        }
        view.setTranslationX(dx);
        view.setTranslationY(dy);
    }

    /**
     * Draws nothing; the dragged item's look comes from elevation and translation in onDraw.
     */
    @Override // androidx.recyclerview.widget.ItemTouchUIUtil
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    /**
     * Variant 8 only checks its arguments and goes to the app-wide failure handler. Variant 14
     * prefers the standing callback and falls back to that handler, and 17 reports to the
     * delete-user callback. Every other variant needs UserRepository.mCallback set, or it throws
     * UninitializedPropertyAccessException.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable t) {
        switch (this.variant) {
            case 8:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                break;
            case 14:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // The fetch's sender handles the failure when it left a callback.
                if (MarginCalculator.standingCallback != null) {
                    MarginCalculator.standingCallback.onError(t);
                    return;
                }
                break;
            case 17:
                // The delete-user request reports to the callback its sender left in
                // UserRepository.deleteUserCallback.
                ((ApiCallback2) UserRepository.deleteUserCallback).onError(t);
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ApiCallback2 accountNotificationApiCallback = UserRepository.mCallback;
                if (accountNotificationApiCallback != null) {
                    accountNotificationApiCallback.onError(t);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                    throw null;
                }
        }
        // Reached by variant 8, and by variant 14 when no standing callback is set.
        AppContext.AppSession.getInstance().handleFailure(t, null);
    }

    /**
     * Every branch treats only HTTP 200 and 201 as success. On other codes, variants 8 and 14 pass
     * the error body text to the app session, 17 reports a message to the delete-user callback,
     * and the default reports a Throwable to mCallback.
     */
    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        switch (this.variant) {
            case 8:
                int code = ApiUtils.responseCode(call, "call", response, "response");
                if (code == 200 || code == 201) {
                    ArrayList arrayList = CurrencyPolicyRepository.policies;
                    // Clearing first means the list holds only this response's policies. A missing
                    // body or data leaves it empty, and the symbols are updated from the empty
                    // list all the same.
                    arrayList.clear();
                    CurrencyPolicyResponse response2 = (CurrencyPolicyResponse) response.body();
                    if (response2 != null) {
                        List<CurrencyPolicy> data = response2.getData();
                        if (data != null) {
                            arrayList.addAll(data);
                        }
                    }
                    CurrencyPolicyRepository.applyPoliciesToSymbols();
                    AnalyticsTracker.INSTANCE.send("", "com.lanredor.arktrader.GetCurrencyPolicies");
                    return;
                }
                AppContext appSession = AppContext.AppSession.getInstance();
                ResponseBody errorBody = response.errorBody();
                // checkNotNull throws NullPointerException if the error body is null, so the
                // session is never handed a null text.
                Intrinsics.checkNotNull(errorBody);
                appSession.handleErrorBody(readBodyString(errorBody), null);
                return;
            case 14:
                int code2 = ApiUtils.responseCode(call, "call", response, "response");
                if (code2 == 200 || code2 == 201) {
                    FinancialStandingResponse response3 = (FinancialStandingResponse) response.body();
                    if (response3 != null) {
                        FinancialStanding data2 = response3.getData();
                        if (data2 != null) {
                            // Positions, entries and SL/TP orders are fetched only when standing
                            // data is present. A success without data returns silently, without
                            // the analytics event.
                            MarginCalculator.INSTANCE.updateStanding(data2);
                            TradeManager.fetchPositions(null);
                            TradeManager.fetchEntries();
                            TradeManager.fetchSltps();
                            AnalyticsTracker.INSTANCE.send("", "com.lanredor.arktrader.GetFS");
                            if (MarginCalculator.standingCallback != null) {
                                MarginCalculator.standingCallback.onMessage("");
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                AppContext appSession2 = AppContext.AppSession.getInstance();
                ResponseBody errorBody2 = response.errorBody();
                Intrinsics.checkNotNull(errorBody2);
                appSession2.handleErrorBody(readBodyString(errorBody2), null);
                return;
            case 17: {
                // The delete-user answer: "" when the user is gone, else the refusal's message.
                // A gone user is told so and signed out, as after a logout.
                ApiCallback2 deleteCallback = (ApiCallback2) UserRepository.deleteUserCallback;
                int deleteCode = ApiUtils.responseCode(call, "call", response, "response");
                if (deleteCode == 200 || deleteCode == 201) {
                    deleteCallback.onMessage("");
                    android.widget.Toast.makeText(AppUtils.getAppContext(), com.osensetrader.osensetrader.R.string.account_deleted, android.widget.Toast.LENGTH_LONG).show();
                    AppUtils.getMainActivity().logoutAndRestart();
                    return;
                }
                ResponseBody deleteError = response.errorBody();
                String deleteMessage = AppUtils.getAppContext().getString(com.osensetrader.osensetrader.R.string.request_error_msg);
                try {
                    if (deleteError != null) {
                        // An IOException while reading the body is not a RuntimeException, so it
                        // leaves onResponse and the callback hears nothing.
                        deleteMessage = JsonParser.parseString(readBodyString(deleteError)).getAsJsonObject().get("message").getAsString();
                    }
                } catch (RuntimeException e) {
                    // a body without a JSON message keeps the generic text
                }
                deleteCallback.onMessage(deleteMessage);
                return;
            }
            default:
                int code3 = ApiUtils.responseCode(call, "call", response, "response");
                if (code3 == 200 || code3 == 201) {
                    BaseResponse baseResponse = (BaseResponse) response.body();
                    if (baseResponse != null) {
                        baseResponse.getData();
                    }
                    // On success, mCallback gets an empty message after the analytics event; an
                    // unset mCallback throws UninitializedPropertyAccessException.
                    AnalyticsTracker.INSTANCE.send("", "com.lanredor.arktrader.GetAccountNotifications");
                    ApiCallback2 accountNotificationApiCallback2 = UserRepository.mCallback;
                    if (accountNotificationApiCallback2 != null) {
                        accountNotificationApiCallback2.onMessage("");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                        throw null;
                    }
                }
                ATraderApp aTraderApp = ATraderApp.instance;
                String genericText = AppUtils.getAppContext().getString(com.osensetrader.osensetrader.R.string.request_error_msg);
                Intrinsics.checkNotNullExpressionValue(genericText, "getString(...)");
                ResponseBody errorBody3 = response.errorBody();
                String errorText = errorBody3 != null ? readBodyString(errorBody3) : null;
                JsonParser jsonParser = new JsonParser();
                // A body that is not a JSON object with a string "message" field keeps the
                // generic text.
                String asString = genericText;
                try {
                    if (errorText != null) {
                        asString = jsonParser.parse(errorText).getAsJsonObject().get("message").getAsString();
                    }
                } catch (RuntimeException e) {
                    // keep the generic text
                }
                ApiCallback2 accountNotificationApiCallback3 = UserRepository.mCallback;
                if (accountNotificationApiCallback3 != null) {
                    // The callback receives a Throwable whose message is the server's message
                    // field or the generic request error text; for example, {"message":"Limit
                    // reached"} gives Limit reached.
                    accountNotificationApiCallback3.onError(new Throwable(asString));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                    throw null;
                }
        }
    }

    // Reads the body text; an IOException is rethrown unchanged although the callback cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> String readBodyString(ResponseBody body) throws T {
        // string() reads the whole body into memory and closes it, so each body is read once.
        try {
            return body.string();
        } catch (IOException e) {
            // T is inferred as RuntimeException at the call sites, so this cast lets the checked
            // IOException pass through methods that cannot declare it.
            throw (T) e;
        }
    }

    /**
     * Nothing happens on selection; the lift starts in onDraw.
     */
    @Override // androidx.recyclerview.widget.ItemTouchUIUtil
    public void onSelected(View selectedView) {
    }
}
