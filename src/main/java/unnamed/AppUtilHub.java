/*
 * Gathers several unrelated callbacks and helpers in one class. The roleId given at construction
 * selects behaviour only in the Kotlin-reflection error-reporter and graph-neighbour methods. The
 * same object also serves as Realm log sink, window-insets listener, monotonic clock and Retrofit
 * callback for the orders request, whose success path refills TradeManager's shared order list and
 * flow and advances its deal status. Static helpers style symbol tabs, forward to Facebook SDK
 * logging, and keep an AES-GCM key in the Android keystore: getOrCreateSecretKey backs both cipher
 * factories, encrypt needs a cipher from createEncryptCipher, and saveCiphertextWrapper stores its
 * result.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.DealStatus;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.data.model.response.GetTradesResponse;
import com.lanredor.arktrader.view.gcc.GccMetalTone;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SessionLogger;
import com.facebook.internal.Logger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.osensetrader.osensetrader.R;

import io.realm.kotlin.internal.interop.CoreLogLevel;
import io.realm.kotlin.internal.LogUtilsKt;
import io.realm.kotlin.internal.interop.LogCallback;
import io.realm.kotlin.log.LogCategory;
import io.realm.kotlin.log.LogLevel;
import io.realm.kotlin.log.RealmLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.utils.DFS;
import kotlin.sequences.SequencesKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AppUtilHub implements DFS.Neighbors, kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter, ReceiverValue, LogCallback, Callback, Clock, ViewUtils.OnApplyWindowInsetsListener {

    /**
     * In reportCannotInferVisibility, reportIncompleteHierarchy and getNeighbors only ids 1 and 4 have their own branches; 3 and 5 take the
     * default paths.
     */
    public static final AppUtilHub SUPERTYPE_ROLE = new AppUtilHub(1);
    public static final AppUtilHub HIERARCHY_ROLE = new AppUtilHub(4);
    public static final AppUtilHub ITERABLE_ROLE = new AppUtilHub(5);
    public static final AppUtilHub VISIBILITY_ROLE = new AppUtilHub(3);

    /**
     * Fixed at construction. It selects the branch in reportCannotInferVisibility,
     * reportIncompleteHierarchy and getNeighbors, and no other method reads it.
     */
    public final int roleId;

    public AppUtilHub(int roleId) {
        this.roleId = roleId;
    }

    @Override
    public void log(short level, String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "categoryValue");
        // An unregistered tag yields null here, so the checkNotNull below throws and no logger
        // receives the message.
        Object entry = LogUtilsKt.getCategoriesByPath().get(tag);
        Intrinsics.checkNotNull(entry);
        LogCategory category = (LogCategory) entry;
        // The numeric core priority is mapped first to a CoreLogLevel and then to the LogLevel
        // that RealmLog takes.
        LogLevel logLevel = LogUtilsKt.fromCoreLogLevel(CoreLogLevel.Companion.valueFromPriority(level));
        Object[] args = new Object[0];
        // Every registered logger receives the message, and no format arguments are passed.
        RealmLog.INSTANCE.doLog$io_realm_kotlin_library(category, logLevel, null, message, Arrays.copyOf(args, 0));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // The insets are added to the stored padding and written back into initialPadding, so the
        // sums remain there for any later call.
        int bottom = insets.getSystemWindowInsetBottom() + initialPadding.bottom;
        initialPadding.bottom = bottom;
        // Layout direction 1 is right-to-left, where start takes the right inset and end the left.
        // For example, in left-to-right with left inset 0, right inset 48, start 16 and end 16,
        // start stays 16 and end becomes 64.
        boolean rtl = view.getLayoutDirection() == 1;
        int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
        int systemWindowInsetRight = insets.getSystemWindowInsetRight();
        int start = initialPadding.start + (rtl ? systemWindowInsetRight : systemWindowInsetLeft);
        initialPadding.start = start;
        int end = initialPadding.end + (rtl ? systemWindowInsetLeft : systemWindowInsetRight);
        initialPadding.end = end;
        view.setPaddingRelative(start, initialPadding.top, end, initialPadding.bottom);
        return insets;
    }


    /**
     * Role 0 takes the default branch in every role-switched method.
     */
    public static final AppUtilHub DEFAULT_INSTANCE = new AppUtilHub(0);

    @Override
    public void reportCannotInferVisibility(CallableMemberDescriptor descriptor) {
        // Roles other than 4 only enforce non-null: a null descriptor throws
        // IllegalArgumentException through throwNotNullArgument(2), so the throw null after it is
        // never reached. Role 4 turns every report into an IllegalStateException.
        switch (roleId) {
            default: {
                if (descriptor == null) {
                    throwNotNullArgument(2);
                    throw null;
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                throw new IllegalStateException("Cannot infer visibility for " + descriptor);
            }
        }
    }

    @Override
    public void reportIncompleteHierarchy(ClassDescriptor descriptor, List<String> list) {
        // Same pattern with index 0. The list is used only in role 4's message, where a null list
        // is printed as "null".
        switch (this.roleId) {
            default: {
                if (descriptor == null) {
                    throwNotNullArgument(0);
                    throw null;
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                throw new IllegalStateException("Incomplete hierarchy for class " + descriptor.getName() + ", unresolved classes " + list);
            }
        }
    }

    public static void throwNotNullArgument(int parameterIndex) {
        Object[] args = new Object[3];
        if (parameterIndex != 1) {
            args[0] = "descriptor";
        } else {
            args[0] = "unresolvedSuperClasses";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1";
        if (parameterIndex != 2) {
            args[2] = "reportIncompleteHierarchy";
        } else {
            args[2] = "reportCannotInferVisibility";
        }
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        IllegalArgumentException e = new IllegalArgumentException(message);
        throw e;
    }

    /**
     * Sets one tab's title colour and background from the symbol's tone, or the neutral tone when
     * symbol is null. Selected tabs get a gradient from DrawableUtil; unselected tabs get an
     * outlined rounded rectangle built here.
     */
    public static void applyTabStyle(TabLayout tabLayout, ViewBindingHolder binding, Symbol symbol, boolean selected) {
        Context context = tabLayout.getContext();
        GccMetalTone tone;
        if (symbol != null) {
            tone = DrawableUtil.toneFor(symbol);
        } else {
            tone = GccMetalTone.NEUTRAL;
        }
        TextView title = (TextView) binding.title;
        Intrinsics.checkNotNull(context);
        title.setTextColor(DrawableUtil.textColor(context, tone, selected));
        GradientDrawable drawable;
        if (selected) {
            drawable = DrawableUtil.createGradientDrawable(context, tone, 7.0F, false);
        } else {
            boolean darkMode = DrawableUtil.isDarkMode(context);
            int fillColor = darkMode ? ContextCompat.getColor(context, R.color.color_background) : -1;
            int strokeColor = darkMode ? tone.getDarkColor() : tone.getLightColor();
            // The stroke is one density-independent pixel truncated to whole pixels: density 2.625
            // gives 2, while density 0.75 gives 0, which is raised to 1 below.
            int strokePx = (int) (context.getResources().getDisplayMetrics().density * 1.0F);
            // The outline is at least one pixel wide.
            int strokeWidth = strokePx < 1 ? 1 : strokePx;
            drawable = new GradientDrawable();
            drawable.setColor(fillColor);
            drawable.setStroke(strokeWidth, strokeColor);
            // Converts 7dp to pixels, the same radius passed for selected tabs.
            drawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 7.0F);
        }
        ((LinearLayout) binding.root).setBackground(drawable);
    }

    /**
     * Inflates a tab, labels it with the symbol's name or the view_all string when the symbol or
     * its name is null, and starts it in the unselected style; applyTabStyle with selected true
     * gives the selected look.
     */
    public static LinearLayout createTabView(LayoutInflater inflater, TabLayout tabLayout, Symbol symbol) {
        ViewBindingHolder binding = ViewBindingHolder.bindScriptTab(inflater.inflate(R.layout.gcc_script_tab, null, false));
        String name;
        if (symbol == null || (name = symbol.getName()) == null) {
            name = tabLayout.getContext().getString(R.string.view_all);
            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
        }
        ((TextView) binding.title).setText(name);
        applyTabStyle(tabLayout, binding, symbol, false);
        LinearLayout root = (LinearLayout) binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Durations in milliseconds, ascending from 300000 (5 minutes) to 31536000000 (365 days).
     * Values from 2419200000 up exceed Integer.MAX_VALUE and so need the L suffix; the smaller
     * ones are int literals widened to long.
     */
    public static final long[] SESSION_QUANTA_MS = {
        300000,
        900000,
        1800000,
        3600000,
        21600000,
        43200000,
        86400000,
        172800000,
        259200000,
        604800000,
        1209600000,
        1814400000,
        2419200000L,
        5184000000L,
        7776000000L,
        10368000000L,
        12960000000L,
        15552000000L,
        31536000000L
    };

    @Override
    public long getTime() {
        // Milliseconds since boot, counting deep sleep; unlike wall-clock time, it does not jump
        // when the user changes the clock.
        return SystemClock.elapsedRealtime();
    }

    /**
     * The default role needs a ClassDescriptor and returns its supertypes mapped to their
     * declarations. Role 1 needs a CallableMemberDescriptor and returns the original of each
     * overridden descriptor in order. Any other type throws ClassCastException.
     */
    @Override
    public Iterable getNeighbors(Object obj) {
        switch (roleId) {
            default: {
                ClassDescriptor classifier = (ClassDescriptor) obj;
                Collection<KotlinType> supertypes = classifier.getTypeConstructor().getSupertypes();
                Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
                // Each supertype is mapped to its declaration; types without one are left out.
                return SequencesKt.asIterable(SequencesKt.mapNotNull(CollectionsKt.asSequence(supertypes),
                        type -> type.getConstructor().getDeclarationDescriptor()));
            }
            case 1: {
                CallableMemberDescriptor treeNode = (CallableMemberDescriptor) obj;
                Collection<? extends CallableMemberDescriptor> children = treeNode.getOverriddenDescriptors();
                // collectionSizeOrDefault presizes the list to the collection's size, or 10 for a
                // non-Collection; the result keeps the order of getOverriddenDescriptors.
                ArrayList<Object> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
                for (CallableMemberDescriptor node : children)
                    arrayList.add(node.getOriginal());
                return (Iterable) arrayList;
            }
        }
    }

    @Override
    public KotlinType getType() {
        // Always throws, so nothing may ask this receiver for its type.
        throw new IllegalStateException("This method should not be called");
    }

    /**
     * logMessage and writeLog run the same checks and both end in Logger.Companion.log with a
     * plain string. logFormatted checks only the tag and passes a format with arguments instead.
     */
    public static void logMessage(LoggingBehavior loggingBehavior, String tag, String string) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(string, "string");
        writeLog(loggingBehavior, tag, string);
    }

    public static void logFormatted(LoggingBehavior loggingBehavior, String tag, String format, Object... args) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Logger.Companion.log(loggingBehavior, tag, format, args);
    }

    public static void writeLog(LoggingBehavior loggingBehavior, String tag, String string) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(string, "string");
        Logger.Companion.log(loggingBehavior, tag, string);
    }

    public void clearAccessToken(String accessToken) {
        // Synchronized on this instance, so registrations made through the same object run one at
        // a time.
        synchronized (this) {
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            // The Facebook logger replaces the token with ACCESS_TOKEN_REMOVED in what it logs.
            Logger.Companion.registerAccessToken(accessToken);
        }
    }

    /**
     * Logs fb_mobile_activate_app (launch source "Unclassified") for the activity and app id, and
     * flushes unless the flush behaviour is EXPLICIT_ONLY: the Facebook SDK's SessionLogger.
     */
    public static final void logActivateApp(Context context, String applicationId, String sourceApplication) {
        SessionLogger.logActivateApp(applicationId, null, sourceApplication, context);
    }

    public void reportClockSkew() {
        // Skipped once the crash shield has marked this object as crashing. Any throwable from
        // logging goes to the shield instead of propagating.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            logMessage(LoggingBehavior.APP_EVENTS, "gh2", "Clock skew detected");
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }

    /**
     * A null session logs nothing. Otherwise fb_mobile_deactivate_app is logged with the session's
     * length, interruptions, time-between-sessions bucket (SESSION_QUANTA_MS) and launch source:
     * the Facebook SDK's SessionLogger.
     */
    public static final void logDeactivateApp(String applicationId, SessionInfo accessToken, String sourceApplication) {
        if (accessToken == null) {
            return;
        }
        SessionLogger.logDeactivateApp(applicationId, accessToken, sourceApplication);
    }

    public static Cipher createEncryptCipher() {
        // In encrypt mode the provider chooses a fresh IV, which encrypt reads afterwards. If the
        // key was invalidated, the exception is recorded to Crashlytics, the alias is deleted, a
        // new key is made and init is retried once. A second failure, or one from deleting,
        // propagates unchecked through sneakyThrow.
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(...)");
            SecretKey secretKey = getOrCreateSecretKey();
            try {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            } catch (KeyPermanentlyInvalidatedException keyPermanentlyInvalidatedException) {
                FirebaseCrashlytics.getInstance().recordException(keyPermanentlyInvalidatedException);
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                keyStore.deleteEntry("biometric_ark_encryption_key");
                secretKey = getOrCreateSecretKey();
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            }
            return cipher;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static EncryptedPayload2 encrypt(String input, Cipher cipher) {
        // Encrypts the UTF-8 bytes in a single doFinal call and pairs the ciphertext with the IV
        // the cipher used, since decryption needs that IV. The cipher must already be initialised
        // for encryption, as createEncryptCipher does.
        try {
            Intrinsics.checkNotNullParameter(input, "plaintext");
            Intrinsics.checkNotNullParameter(cipher, "cipher");
            Charset utf8 = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(utf8, "forName(...)");
            byte[] inputBytes = input.getBytes(utf8);
            Intrinsics.checkNotNullExpressionValue(inputBytes, "getBytes(...)");
            byte[] ciphertext = cipher.doFinal(inputBytes);
            Intrinsics.checkNotNull(ciphertext);
            byte[] iv = cipher.getIV();
            Intrinsics.checkNotNullExpressionValue(iv, "getIV(...)");
            return new EncryptedPayload2(ciphertext, iv);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Cipher createDecryptCipher(byte[] iv) {
        // Decrypts with a 128-bit GCM tag length, and iv must be the one saved alongside the
        // ciphertext. On an invalidated key, delete failures are printed and recorded without
        // stopping; a new key is then generated and init retried.
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(...)");
            SecretKey secretKey = getOrCreateSecretKey();
            try {
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            } catch (KeyPermanentlyInvalidatedException keyPermanentlyInvalidatedException) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                try {
                    keyStore.load(null);
                    keyStore.deleteEntry("biometric_ark_encryption_key");
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                secretKey = getOrCreateSecretKey();
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            }
            return cipher;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static SecretKey getOrCreateSecretKey()
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        // Returns the key already stored under the alias, so every cipher factory shares one key
        // while it exists. Otherwise it generates a 256-bit AES encrypt/decrypt key inside the
        // keystore, limited to GCM without padding and usable without user authentication;
        // generateKey stores it under the alias for later calls.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String alias = "biometric_ark_encryption_key";
        Key key = keyStore.getKey(alias, null);
        if (key != null) {
            return (SecretKey) key;
        }
        KeyGenParameterSpec.Builder usage = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        usage.setBlockModes("GCM");
        usage.setEncryptionPaddings("NoPadding");
        usage.setKeySize(256);
        usage.setUserAuthenticationRequired(false);
        KeyGenParameterSpec spec = usage.build();
        Intrinsics.checkNotNullExpressionValue(spec, "build(...)");
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(spec);
        SecretKey secretKey = generator.generateKey();
        Intrinsics.checkNotNullExpressionValue(secretKey, "generateKey(...)");
        return secretKey;
    }

    public static void saveCiphertextWrapper(EncryptedPayload2
                                                            wrapper, Context context) {
        // Serialises the wrapper with Gson and stores it under ciphertext_wrapper in the private
        // (mode 0) biometric_prefs file, replacing any earlier value; apply writes to disk
        // asynchronously.
        String json = new Gson().toJson(wrapper);
        context.getSharedPreferences("biometric_prefs", 0).edit().putString("ciphertext_wrapper", json).apply();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Transport failures of the orders request go to the app session's error handler together
        // with TradeManager's callback.
        AppContext.AppSession.getInstance().handleError(t, TradeManager.callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = ApiUtils.responseCode(call, "call", response, "response");
        // Any status other than 200 or 201 counts as an error. The body text, or null when there
        // is none, goes to handleErrorBody and no shared state changes. An IOException while
        // reading the body is rethrown unchecked.
        if (code != 200 && code != 201) {
            AppContext context = AppContext.AppSession.getInstance();
            ResponseBody errorBody = response.errorBody();
            String errorText;
            try {
                errorText = errorBody != null ? errorBody.string() : null;
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
            context.handleErrorBody(errorText, TradeManager.callback);
            return;
        }
        GetTradesResponse getTradesResponse = (GetTradesResponse) response.body();
        // A missing body or data list leaves all shared order state untouched and skips every
        // later step.
        if (getTradesResponse != null) {
            List<Trade> trades = getTradesResponse.getData();
            if (trades != null) {
                // The list is refilled in place, each order with its loaded symbol, and that same
                // instance is given to the flow.
                ArrayList list = TradeManager.managedOrders;
                list.clear();
                for (Trade order : trades) {
                    list.add(order.withLoadedSymbol());
                }
                TradeManager.managedOrdersFlow.setValue(list);
                DealStatus dealStatus = TradeManager.dealStatus;
                // With FETCHED_ONE, each position's managed-order list is emptied before
                // linkManagedOrders, so orders from an earlier response are not kept. With
                // FETCHED_NOTHING only the status advances and no linking happens here. Other
                // statuses change nothing.
                if (dealStatus == DealStatus.FETCHED_ONE) {
                    Iterator it = TradeManager.positions.iterator();
                    while (it.hasNext()) {
                        Trade position = (Trade) it.next();
                        position.getMManageOrdersList().clear();
                    }
                    Call positionsCall = TradeManager.positionsCall;
                    TradeManager.linkManagedOrders();
                } else if (dealStatus == DealStatus.FETCHED_NOTHING) {
                    TradeManager.dealStatus = DealStatus.FETCHED_ONE;
                }
                AppContext.AppSession.getInstance().getClass();
                // Runs after every parsed order list, whatever the deal status, and is followed by
                // the GetOrders analytics event.
                AppContext.markTradesLoaded(true);
                AnalyticsTracker.INSTANCE.send("", "com.lanredor.arktrader.GetOrders");
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(e) and
        // satisfy flow analysis. It never returns: T is erased, the cast goes unchecked, and the
        // original exception is thrown unchanged.
        throw (T) thrown;
    }
}
