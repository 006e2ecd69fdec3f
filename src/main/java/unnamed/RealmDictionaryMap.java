/*
 * One class serving four unrelated roles. The constructor used selects the role, and each role
 * reads the shared fields first to fifth and count in its own way. Built from two Longs, it keeps
 * session times and a random UUID, which saveSessionInfo writes to shared preferences. Built from
 * colors, a stroke width, a shape and insets, directly or through createFromStyle, it styles a
 * TextView in applyStyle. Built from the cash-request activity, it is the API callback that ends
 * loading and reports the result. Built from Realm's mediator, reference, converters and pointer,
 * it is a MapOperator backed by PrimitiveMapOperator.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.view.AddCashRequestActivity;
import com.osensetrader.osensetrader.R;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.MapOperator;
import io.realm.kotlin.internal.Mediator;
import io.realm.kotlin.internal.PrimitiveMapOperator;
import io.realm.kotlin.internal.RealmReference;
import io.realm.kotlin.internal.RealmValueConverter;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.text.StringsKt;

import androidx.core.util.Preconditions;
import com.facebook.FacebookSdk;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.facebook.appevents.internal.SourceApplicationInfo;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Calling a method of a role other than the one constructed casts a non-null field to the wrong
 * type and throws ClassCastException.
 */
public final class RealmDictionaryMap implements ApiCallback2, MapOperator {
    // The fields are shared by the session, calendar-style, cash-request and dictionary roles of this class.
    public final Object first;
    public Object second;
    public Object third;
    public Object fourth;
    /**
     * count holds the interruption count in the session role, the stroke width in the style role,
     * an int handed to the OTP listener in the cash-request role, and the modification count in
     * the dictionary role.
     */
    public int count;
    public Object fifth;

    /**
     * Session role: first is the start time and second the end time, and either may be null. third
     * is a new random UUID that serves as the session id.
     */
    public RealmDictionaryMap(Long l, Long l2) {
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");
        this.first = l;
        this.second = l2;
        this.third = randomUUID;
    }

    /**
     * Style role: each inset side must be non-negative, or Preconditions throws
     * IllegalArgumentException before any field is set. After that, first holds the insets, second
     * the text color, third the background, fourth the stroke color, count the stroke width and
     * fifth the shape.
     */
    public RealmDictionaryMap(ColorStateList backgroundColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth, ShapeAppearanceModel shapeModel, Rect insets) {
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        this.first = insets;
        this.second = textColor;
        this.third = backgroundColor;
        this.fourth = strokeColor;
        this.count = strokeWidth;
        this.fifth = shapeModel;
    }

    /**
     * Cash-request role: third is the amount text, and fourth, fifth and count are passed
     * unchanged to the OTP submit listener. second is the view re-enabled whenever a response
     * arrives.
     */
    public RealmDictionaryMap(AddCashRequestActivity addCashRequestActivity, View view, String str, String str2, String str3, int i2) {
        this.first = addCashRequestActivity;
        this.second = view;
        this.third = str;
        this.fourth = str2;
        this.fifth = str3;
        this.count = i2;
    }

    /**
     * Dictionary role: mediator and realm reference must be non-null. The converters and pointer
     * are stored as given, and count starts at 0 as the modification count.
     */
    public RealmDictionaryMap(Mediator mediator, RealmReference realmReference, RealmValueConverter valueConverter, RealmValueConverter keyConverter, LongPointerWrapper pointer) {
        Intrinsics.checkNotNullParameter(mediator, "mediator");
        Intrinsics.checkNotNullParameter(realmReference, "realmReference");
        this.first = mediator;
        this.second = realmReference;
        this.third = valueConverter;
        this.fourth = keyConverter;
        this.fifth = pointer;
    }

    /**
     * Reads a calendar-item style resource into a style-role instance. A styleResId of 0 is
     * rejected with IllegalArgumentException before anything is read.
     */
    public static RealmDictionaryMap createFromStyle(Context context, int i) {
        Preconditions.checkArgument(i != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, CalendarItemStyleable.MaterialCalendarItem);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // Rect takes left, top, right, bottom, so the array indices 0, 2, 1, 3 make index 2 the
        // top inset and index 1 the right one. Absent values give 0.
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        ColorStateList backgroundColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        ColorStateList textColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 9);
        ColorStateList strokeColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 7);
        // The stroke width is read as a pixel size, with 0 when the attribute is absent.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0);
        // The corner size is built with 0, as the public builder does.
        AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(0);
        // The shape is built from the resource ids at indices 5 and 6, and each id is 0 when
        // absent.
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build();
        // recycle comes only after the last read, because a recycled TypedArray must not be read
        // again.
        obtainStyledAttributes.recycle();
        return new RealmDictionaryMap(backgroundColor, textColor, strokeColor, dimensionPixelSize, shapeModel, rect);
    }

    @Override
    public Object getKey(NativePointer nativePointer, int i) {
        // Kotlin interface default bodies are reached through MapOperator.DefaultImpls, with this
        // passed as the receiver, so they work on this instance's fields.
        return MapOperator.DefaultImpls.getKey(this, nativePointer, i);
    }

    @Override
    public void putAll(Map source, UpdatePolicy updatePolicy, Map map) {
        MapOperator.DefaultImpls.putAll(this, source, updatePolicy, map);
    }

    @Override
    public boolean areValuesEqual(Object obj, Object obj2) {
        // Byte arrays are compared by content, since array equals is identity. Every other type
        // goes through Intrinsics.areEqual.
        if (obj instanceof byte[]) {
            return Arrays.equals((byte[]) obj, (byte[]) obj2);
        }
        return Intrinsics.areEqual(obj, obj2);
    }

    @Override
    public Pair insertInternal(Object obj, Object obj2, UpdatePolicy updatePolicy, Map map) {
        Intrinsics.checkNotNullParameter(updatePolicy, "updatePolicy");
        Intrinsics.checkNotNullParameter(map, "cache");
        // Policy and cache must be non-null. The insert itself runs on an operator built from the
        // current fields.
        return operator().insertInternal(obj, obj2, updatePolicy, map);
    }

    @Override
    public RealmValueConverter getKeyConverter() {
        // The key converter is kept in fourth, and the value converter in third.
        return (RealmValueConverter) this.fourth;
    }

    /**
     * Error path of the cash request. Loading always ends and the view is re-enabled first, so the
     * user can act again whichever branch follows.
     */
    @Override
    public void onError(Throwable th) {
        AddCashRequestActivity addCashRequestActivity = (AddCashRequestActivity) this.first;
        addCashRequestActivity.hideLoading();
        View view = (View) this.second;
        view.setEnabled(true);
        String message = th.getMessage();
        LinearLayout linearLayout = null;
        // The match on require.otp.verification ignores case. A null message counts as no match
        // and goes to the session's generic error handling.
        if (message == null || !StringsKt.contains(message, "require.otp.verification", true)) {
            AppContext.AppSession.getInstance().handleError(th, null);
            return;
        }
        String str = (String) this.third;
        // The amount text is normalised before parsing. Commas are removed and a leading dot gets
        // a 0, so "1,250.5" becomes "1250.5" and ".75" becomes "0.75".
        String stripped = StringsKt.replace(str, ",", "", false);
        if (StringsKt.startsWith(stripped, ".", false)) {
            stripped = "0".concat(stripped);
        }
        Double parsed = StringsKt.toDoubleOrNull(stripped);
        // Text that still fails to parse, such as "abc", becomes 0.0.
        double doubleValue = parsed != null ? parsed.doubleValue() : 0.0d;
        long requestId = addCashRequestActivity.getRequestId();
        ATraderApp aTraderApp = ATraderApp.instance;
        CharSequence mobile = AppUtils.getPrefs().pull("userMobile", "");
        // The login used for resending is the stored userMobile when it is non-empty, and the
        // stored username otherwise.
        String login = (String) (mobile.length() == 0 ? (String) AppUtils.getPrefs().pull("username", "") : mobile);
        DialogOtpBinding binding = DialogOtpBinding.inflate(addCashRequestActivity.getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(addCashRequestActivity);
        builder.setView((ConstraintLayout) binding.root);
        AlertDialog create = builder.create();
        // The resend-token button is built in code and added only when the submit button's parent
        // is a LinearLayout. Otherwise it is created but never shown.
        Button button = new Button(addCashRequestActivity);
        button.setText(addCashRequestActivity.getString(R.string.resend_token));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = button.getResources().getDimensionPixelSize(R.dimen._12sdp);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new ActivityActionClickListener(addCashRequestActivity, login, 0));
        Button button2 = (Button) binding.submitButton;
        ViewParent parent = button2.getParent();
        if (parent instanceof LinearLayout) {
            linearLayout = (LinearLayout) parent;
        }
        if (linearLayout != null) {
            linearLayout.addView(button);
        }
        // The submit listener receives the parsed amount and request id, the strings in fourth and
        // fifth and count, plus the dialog to dismiss and the view to manage.
        button2.setOnClickListener(new OtpSubmitClickListener(binding, addCashRequestActivity, doubleValue, requestId, (String) this.fourth, this.count, (String) this.fifth, create, view));
        create.show();
    }

    @Override
    public NativePointer getNativePointer() {
        return (LongPointerWrapper) this.fifth;
    }

    @Override
    public MapOperator copy(RealmReference realmReference, NativePointer pointer) {
        Intrinsics.checkNotNullParameter(realmReference, "realmReference");
        // The copy keeps this mediator and both converters but takes the given reference and
        // pointer. The pointer must be a LongPointerWrapper, and the copy's count starts again at
        // 0.
        return new RealmDictionaryMap((Mediator) this.first, realmReference, (RealmValueConverter) this.third, (RealmValueConverter) this.fourth, (LongPointerWrapper) pointer);
    }

    @Override
    public RealmReference getRealmReference() {
        return (RealmReference) this.second;
    }

    @Override
    public Mediator getMediator() {
        return (Mediator) this.first;
    }

    @Override
    public void onMessage(String str) {
        // A null message is rejected here, before any UI work.
        Intrinsics.checkNotNullParameter(str, "message");
        AddCashRequestActivity addCashRequestActivity = (AddCashRequestActivity) this.first;
        addCashRequestActivity.hideLoading();
        ((View) this.second).setEnabled(true);
        // A non-empty message is shown in an error dialog and the screen stays open. An empty
        // message counts as success and finishes the activity.
        if (str.length() > 0) {
            AddCashRequestActivity.showErrorDialog(addCashRequestActivity, str);
        } else {
            addCashRequestActivity.finish();
        }
    }

    @Override
    public void clear() {
        MapOperator.DefaultImpls.clear(this);
    }

    @Override
    public boolean containsKey(Object obj) {
        return MapOperator.DefaultImpls.containsKey(this, obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        return MapOperator.DefaultImpls.containsValue(this, obj);
    }

    @Override
    public boolean containsValueInternal(Object obj) {
        return operator().containsValueInternal(obj);
    }

    @Override
    public void setModCount(int i) {
        // The modification count shares the count field with the other roles, so it is meaningful
        // only in the dictionary role.
        this.count = i;
    }

    @Override
    public int getModCount() {
        return this.count;
    }

    @Override
    public Object get(Object obj) {
        return MapOperator.DefaultImpls.get(this, obj);
    }

    @Override
    public Object getInternal(Object obj) {
        return operator().getInternal(obj);
    }

    @Override
    public int getSize() {
        return MapOperator.DefaultImpls.getSize(this);
    }

    /**
     * Builds the TextView's background: a ripple over a shape filled with the background color and
     * stroked with the stroke color and width. The same shape masks the ripple, and the whole is
     * inset by the stored Rect. The text color is also applied.
     */
    public void applyStyle(TextView textView) {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable();
        // The mask shares the shape model, so the ripple is clipped to the same outline as the
        // background.
        MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable();
        ShapeAppearanceModel shapeModel = (ShapeAppearanceModel) this.fifth;
        backgroundDrawable.setShapeAppearanceModel(shapeModel);
        maskDrawable.setShapeAppearanceModel(shapeModel);
        backgroundDrawable.setFillColor((ColorStateList) this.third);
        float f = this.count;
        // The stroke width goes into the drawable's state, so invalidateSelf() is needed to redraw
        // it.
        backgroundDrawable.setStrokeWidth(f);
        backgroundDrawable.invalidateSelf();
        backgroundDrawable.setStrokeColor((ColorStateList) this.fourth);
        ColorStateList colorStateList = (ColorStateList) this.second;
        textView.setTextColor(colorStateList);
        // The ripple color is the text color with alpha 30 out of 255. The text color therefore
        // must be non-null, since withAlpha is called on it.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList.withAlpha(30), backgroundDrawable, maskDrawable);
        Rect rect = (Rect) this.first;
        InsetDrawable insetDrawable = new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom);
        WeakHashMap weakHashMap = ViewCompatCache.viewMap;
        textView.setBackground(insetDrawable);
    }

    public void saveSessionInfo() {
        // Written to the SDK application context's default preferences, and apply() commits to
        // disk asynchronously.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit();
        Long l = (Long) this.first;
        long j = 0;
        // A null start or end time is stored as 0.
        edit.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", l != null ? l.longValue() : 0);
        Long l2 = (Long) this.second;
        if (l2 != null) {
            j = l2.longValue();
        }
        edit.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", j);
        edit.putInt("com.facebook.appevents.SessionInfo.interruptionCount", this.count);
        // third always holds the UUID in this role because the Long constructor sets it.
        edit.putString("com.facebook.appevents.SessionInfo.sessionId", ((UUID) this.third).toString());
        edit.apply();
        // Source application info is written, through a second editor, only when fifth holds one.
        SourceApplicationInfo sourceInfo = (SourceApplicationInfo) this.fifth;
        if (!(sourceInfo == null || sourceInfo == null)) {
            SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit();
            edit2.putString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", sourceInfo.getCallingApplicationPackage());
            edit2.putBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", sourceInfo.isOpenedByAppLink());
            edit2.apply();
        }
    }

    @Override
    public Pair eraseInternal(Object obj) {
        return operator().eraseInternal(obj);
    }

    @Override
    public Pair getEntryInternal(int i) {
        return operator().getEntryInternal(i);
    }

    @Override
    public Pair getEntry(int i) {
        return MapOperator.DefaultImpls.getEntry(this, i);
    }

    @Override
    public Object remove(Object obj) {
        return MapOperator.DefaultImpls.remove(this, obj);
    }

    @Override
    public Pair insert(Object obj, Object obj2, UpdatePolicy updatePolicy, Map map) {
        return MapOperator.DefaultImpls.insert(this, obj, obj2, updatePolicy, map);
    }

    @Override
    public Object getValue(NativePointer nativePointer, int i) {
        Intrinsics.checkNotNullParameter(nativePointer, "resultsPointer");
        return operator().getValue(nativePointer, i);
    }

    @Override
    public Object put(Object obj, Object obj2, UpdatePolicy updatePolicy, Map map) {
        return MapOperator.DefaultImpls.put(this, obj, obj2, updatePolicy, map);
    }

    @Override
    public Pair erase(Object obj) {
        return MapOperator.DefaultImpls.erase(this, obj);
    }

    /**
     * The native dictionary calls of the dictionary role go through Realm's own primitive map
     * operator, built over the same slots.
     */
    private PrimitiveMapOperator operator() {
        // A fresh operator is built on each call from whatever the fields hold at that moment, so
        // it always sees this instance's current reference and pointer.
        return new PrimitiveMapOperator((Mediator) this.first, (RealmReference) this.second, (RealmValueConverter) this.third, (RealmValueConverter) this.fourth, (LongPointerWrapper) this.fifth);
    }
}
