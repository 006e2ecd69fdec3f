// Library roles that R8 had merged into unnamed.Dispatcher (kotlin-reflect type system and class
// data, fragment-manager dispatch, coil memory cache tiers, crashlytics stack-trace trimming,
// datatransport backend discovery, libphonenumber metadata, gradients, FAB state, toString helper,
// ...). The app uses the libraries' own classes; this text is kept for reference and is not
// compiled. The app roles stay in src/main/java/unnamed/Dispatcher.java.
package unnamed;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.CountDownTimer;
import android.util.Log;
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
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import coil.memory.MemoryCache;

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
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;
import com.osensetrader.osensetrader.R;

import io.michaelrocks.libphonenumber.android.Phonemetadata;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.model.ArgumentList;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Multi-purpose implementation; which members are meaningful depends on kind.
public class Dispatcher implements ClassDataSource, ApiCallback2, Callback, InstanceProvider, TimedEntity, StackTraceTrimmingStrategy, TypeSystemOps, DefaultsHolder, MemoryCacheTier, ChunkReader, SwipeListener {
	/**
	 * Selects the role of this instance. Each constructor below fixes it (1, 2, 3, 5, 16, 19, 20,
	 * 23, 24, 25, 27 or 28), and bindTabView uses 4. toString switches on 24, and onError and
	 * onMessage switch on 10, 11, 13 and 14, with every other value taking their default branch.
	 */
	public final int kind;
	/**
	 * Role-dependent slot. Examples: the observer list for fragment dispatch, the strategy array
	 * for stack trimming, the weak cache tier, the gradient colors, the collected "name=value"
	 * entries, or the callback or view holder used by the network and swipe handlers.
	 */
	public Object first;
	/**
	 * Second role-dependent slot, paired with first. Examples: the FragmentManager, the strong
	 * LRU, the gradient stop positions, the fallback MiddleOutStrategy, the lazily filled backend
	 * map in findBackend, or the activity, adapter or view model a callback writes to.
	 */
	public Object second;

	/**
	 * Leaves first and second null. Of the roles shown, findBackend treats a null second as
	 * "backend map not loaded yet", but it still needs a Context in first.
	 */
	public Dispatcher(int kind) {
		this.kind = kind;
	}

	// Reads an error body; I/O failures are rethrown unchecked.
	private static String readBody(ResponseBody body) {
		try {
			// OkHttp's ResponseBody.string() reads the whole body into memory and consumes it, so
			// each error body can be turned into text only once.
			return body.string();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * General form used by bindTabView (kind 4) and by callers that pair two objects directly,
	 * such as an activity with a dialog or a view holder with an adapter.
	 */
	public Dispatcher(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	/**
	 * second is set to null explicitly; in findBackend, null is the marker that the backend map
	 * still has to be built.
	 */
	public Dispatcher(Object first, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = null;
	}

	/**
	 * toString helper (kind 24). second is the object whose simple class name opens the text, and
	 * first collects the entries that appendKeyValue adds in call order.
	 */
	public Dispatcher(Object target) {
		this.kind = 24;
		this.second = target;
		this.first = new ArrayList();
	}

	/**
	 * Type-equality role (kind 25). The constructor map may be null, which areEqualTypes treats as
	 * having no extra pairs. The axioms object is required, and checkNotNullParameter rejects
	 * null.
	 */
	public Dispatcher(HashMap matchingConstructors, ConstructorEquality equalityAxioms) {
		this.kind = 25;
		Intrinsics.checkNotNullParameter(equalityAxioms, "equalityAxioms");
		this.first = matchingConstructors;
		this.second = equalityAxioms;
	}

	/**
	 * Stack trimming role (kind 20). The fallback MiddleOutStrategy is built with the same
	 * 1024-frame limit that getTrimmedStackTrace tests against.
	 */
	public Dispatcher(StackTraceTrimmingStrategy[] strategies) {
		this.kind = 20;
		this.first = strategies;
		this.second = new MiddleOutStrategy(1024);
	}

	/**
	 * Kind 28 starts with exactly one TreeCursor over the source, created with the path array {1}.
	 * The cursor list in second is owned by this instance.
	 */
	public Dispatcher(TreeSource source) {
		this.kind = 28;
		this.first = source;
		ArrayList cursors = new ArrayList();
		this.second = cursors;
		cursors.add(new TreeCursor(source, new int[]{1}));
	}

	/**
	 * Kind 19 wraps the content info and fetch handler in a DialogBinding with fresh
	 * DefaultOptions, and keeps the request context beside it.
	 */
	public Dispatcher(RequestContext requestContext, ContentInfoWrapper contentInfo, FetchHandler fetchHandler) {
		this.kind = 19;
		DialogBinding dialogBinding = new DialogBinding(contentInfo, fetchHandler, new DefaultOptions());
		this.first = requestContext;
		this.second = dialogBinding;
	}

	/**
	 * Fragment dispatch role (kind 3). A CopyOnWriteArrayList iterator walks a snapshot, so
	 * callbacks added or removed while an event is dispatched do not disturb the walk.
	 */
	public Dispatcher(FragmentManager fragmentManager) {
		this.kind = 3;
		this.first = new CopyOnWriteArrayList();
		this.second = fragmentManager;
	}

	/**
	 * Metadata cache role (kind 16). A ConcurrentHashMap lets cacheMetadata be called from several
	 * threads without outside locking.
	 */
	public Dispatcher(MetadataKeySource keySource) {
		this.kind = 16;
		this.first = new ConcurrentHashMap();
		this.second = keySource;
	}

	/**
	 * Memory cache role (kind 27). The strong LRU gets a reference to this instance as well as the
	 * byte limit, and the weak tier in first receives bitmaps too large for that limit (see
	 * putToCache).
	 */
	public Dispatcher(int maxSize, ProfileModel weakCache) {
		this.kind = 27;
		this.first = weakCache;
		this.second = new StrongCacheLru(maxSize, this);
	}

	/**
	 * Kind 23 memoizes an IndexedFunction over this instance through LockBasedStorage, so a result
	 * for a given input is computed once and then reused. The string only names the storage.
	 */
	public Dispatcher(Map states) {
		this.kind = 23;
		this.first = states;
		this.second = new LockBasedStorage("Java nullability annotation states").memoize(new IndexedFunction(this, 19));
	}

	/**
	 * Animator role (kind 2). first starts null and is not set here.
	 */
	public Dispatcher(Animator animator) {
		this.kind = 2;
		this.first = null;
		this.second = animator;
	}

	/**
	 * Gradient role (kind 5) built from two parallel lists. positions needs at least as many
	 * elements as colors, and every element must be a non-null Integer or Float, or the copy fails
	 * with an IndexOutOfBounds, ClassCast or NullPointer exception. Example: colors [red, blue]
	 * and positions [0.2, 0.8] become int[]{red, blue} and float[]{0.2f, 0.8f}.
	 */
	public Dispatcher(ArrayList colors, ArrayList positions) {
		this.kind = 5;
		int size = colors.size();
		this.first = new int[size];
		this.second = new float[size];
		for (int index = 0; index < size; index++) {
			((int[]) this.first)[index] = (Integer) colors.get(index);
			((float[]) this.second)[index] = (Float) positions.get(index);
		}
	}

	/**
	 * Two-stop gradient with the colors placed at the ends, offsets 0 and 1.
	 */
	public Dispatcher(int startColor, int endColor) {
		this.kind = 5;
		this.first = new int[]{startColor, endColor};
		this.second = new float[]{0.0f, 1.0f};
	}

	/**
	 * Three-stop gradient with the center color placed exactly halfway, at offset 0.5.
	 */
	public Dispatcher(int startColor, int centerColor, int endColor) {
		this.kind = 5;
		this.first = new int[]{startColor, centerColor, endColor};
		this.second = new float[]{0.0f, 0.5f, 1.0f};
	}

	/**
	 * FAB role (kind 1). The button goes into second and its state callback into first, the
	 * reverse of the argument order.
	 */
	public Dispatcher(FloatingActionButton floatingActionButton, FabStateCallback stateCallback) {
		this.kind = 1;
		this.second = floatingActionButton;
		this.first = stateCallback;
	}

	/**
	 * Binds a tab layout. The root view must be a LinearLayout (the cast below throws otherwise),
	 * and a kind-4 instance is returned holding the root in first and the title in second.
	 */
	public static Dispatcher bindTabView(View view) {
		TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tab_title);
		if (textView != null) {
			return new Dispatcher(4, (LinearLayout) view, textView);
		}
		// A missing title view ends the bind with an exception that carries the resource entry
		// name of the id, not its number, so the broken layout can be found.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_tab_title)));
	}

	@Override
	public TypeVariance toTypeVariance(TypeParameterRef receiver) {
		// Fails fast with the Kotlin receiver message if the type parameter is null. The
		// parameter's Variance is then mapped to the TypeVariance enum by
		// PropertyWriter.convertVariance.
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		Variance variance = receiver.getVariance();
		Intrinsics.checkNotNullExpressionValue(variance, "getVariance(...)");
		return PropertyWriter.convertVariance(variance);
	}

	@Override
	public boolean isNothing(SimpleTypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		// Takes the receiver's type constructor and returns whatever isDenotableConstructor
		// reports for it.
		return AnimationListener.isDenotableConstructor(AnimationListener.constructorOf(receiver));
	}

	// Forwards the event to the parent fragment manager's dispatcher first.
	public void dispatchPause(boolean recursive) {
		// When the manager's fragment field is non-null, the event is first repeated on the
		// dispatcher held by that fragment's parent manager, always with true, and only then is
		// this dispatcher's own list visited.
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchPause(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public RigidTypeRef toRigidType(TypeRef receiver) {
		return AnimationListener.asSimpleType(receiver);
	}

	/**
	 * Follows the same order as dispatchPause: the parent manager's dispatcher is called with true
	 * before the local callback list is touched.
	 */
	public void dispatchStop(boolean recursive) {
		FragmentManager fragmentManager = (FragmentManager) this.second;
		androidx.fragment.app.l host = fragmentManager.u.i;
		Fragment fragment = fragmentManager.w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchStop(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public TypeParameterRef getArgument(ConstructorRef receiver, int index) {
		return AnimationListener.parameterAt(receiver, index);
	}

	/**
	 * Same forwarding order as the other dispatch methods: the parent first, then the local
	 * callbacks.
	 */
	public void dispatchStart(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchStart(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public ProjectionRef toTypeProjection(CapturedArgumentRef argument) {
		return AnimationListener.asProjection(argument);
	}

	public void dispatchResume(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchResume(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public boolean isDenotable(ConstructorRef constructor) {
		return AnimationListener.isDenotableConstructor(constructor);
	}

	/**
	 * Destroy forwards upward exactly as start and stop do, so a nested fragment manager's parent
	 * sees the event before the local callbacks.
	 */
	public void dispatchDestroy(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchDestroy(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	/**
	 * Two constructors are equal when they are the same constructor, when the axioms say so, or
	 * when the optional map pairs either one with the other. Example: with the map {A→B}, both
	 * areEqualTypes(A, B) and areEqualTypes(B, A) return true, the first through A's entry and the
	 * second through B's.
	 */
	@Override
	public boolean areEqualTypes(ConstructorRef c1, ConstructorRef c2) {
		Intrinsics.checkNotNullParameter(c1, "c1");
		Intrinsics.checkNotNullParameter(c2, "c2");
		// Only classic constructors are accepted. Any other implementation fails with Kotlin's
		// standard "Failed requirement." message before any comparison runs.
		if (!(c1 instanceof ClassicConstructorRef)) {
			throw new IllegalArgumentException("Failed requirement.");
		}
		if (!(c2 instanceof ClassicConstructorRef)) {
			throw new IllegalArgumentException("Failed requirement.");
		}
		if (!AnimationListener.isSameConstructor(c1, c2)) {
			ClassicConstructorRef firstConstructor = (ClassicConstructorRef) c1;
			ClassicConstructorRef secondConstructor = (ClassicConstructorRef) c2;
			if (!((ConstructorEquality) this.second).areEqual(firstConstructor, secondConstructor)) {
				HashMap hashMap = (HashMap) this.first;
				// A null map means no substitution pairs were supplied, so the method falls
				// through to false.
				if (hashMap != null) {
					ClassicConstructorRef firstMatch = (ClassicConstructorRef) hashMap.get(firstConstructor);
					ClassicConstructorRef secondMatch = (ClassicConstructorRef) hashMap.get(secondConstructor);
					// The map is checked in both directions, so one entry is enough to make the
					// relation symmetric.
					if ((firstMatch != null && firstMatch.equals(secondConstructor)) || (secondMatch != null && secondMatch.equals(firstConstructor))) {
						return true;
					}
				}
				return false;
			}
		}
		return true;
	}

	public void dispatchSaveState(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchSaveState(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public boolean isSameType(SimpleTypeRef receiver, SimpleTypeRef other) {
		return AnimationListener.isSameSimpleType(receiver, other);
	}

	public void dispatchLowMemory(boolean recursive) {
		FragmentManager fragmentManager = (FragmentManager) this.second;
		androidx.fragment.app.l host = fragmentManager.u.i;
		Fragment fragment = fragmentManager.w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchLowMemory(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public boolean hasDifferentNullability(UnwrappedTypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		// Compares the nullability marks of the two bounds. A type that is not flexible has the
		// same simple type as both bounds, so it always yields false.
		return AnimationListener.isMarkedNullable(getUpperBound(receiver)) != AnimationListener.isMarkedNullable(getLowerBound(receiver));
	}

	public void dispatchConfigChange(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchConfigChange(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public void onError(Throwable th) {
		// Network failure handling by role. Kinds 10 and 14 show a short toast for a QR code,
		// kinds 11 and 13 hide a loading view and pass the error to the session, and any other
		// kind resets the registration OTP form.
		switch (this.kind) {
			case 10:
				int defaultCode = LoginActivity.defaultCode;
				// Toast duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText((LoginActivity) this.second, "QR Code is Invalid.", 0).show();
				return;
			case 11:
				((LoginActivity) this.first).hideLoading();
				// A null callback is passed, so the session handles the failure without sending a
				// message back here.
				AppContext.AppSession.getInstance().handleFailure(th, null);
				return;
			case 13:
				ATraderApp aTraderApp = ATraderApp.instance;
				// Kind 13 hides the loading view of the main activity, obtained through AppUtils,
				// because no activity is held in this instance for that role.
				AppUtils.getMainActivity().hideLoading();
				AppContext.AppSession.getInstance().handleFailure(th, null);
				return;
			case 14:
				int mainDefaultCode = MainActivity.defaultCode;
				Toast.makeText((MainActivity) this.second, "QR Code is Invalid.", 0).show();
				return;
			default:
				FormViewHolder formViewHolder = (FormViewHolder) this.first;
				((ProgressBar) formViewHolder.progressBar).setVisibility(8);
				Button resendButton = (Button) formViewHolder.resendButton;
				resendButton.setEnabled(true);
				resendButton.setText(((RegisterActivity) this.second).getString(R.string.resend_otp));
				AppContext.AppSession.getInstance().handleFailure(th, null);
				return;
		}
	}

	public void dispatchActivityCreated(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchActivityCreated(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public boolean isIntersectionType(TypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		// True only when the receiver is a NotNullTypeImpl; every other implementation yields
		// false.
		return receiver instanceof NotNullTypeImpl;
	}

	public void dispatchCreate(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchCreate(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public boolean isNullableType(SimpleTypeRef receiver) {
		return AnimationListener.isMarkedNullable(receiver);
	}

	public void dispatchPreCreate(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchPreCreate(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public ProjectionRef getArgumentOrNull(SimpleTypeRef receiver, int index) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		// Out-of-range indices give null instead of an exception. Example: a type with 2 arguments
		// returns null for index 2 or -1 and an argument for 0 or 1.
		if (index < 0 || index >= AnimationListener.argumentCount(receiver)) {
			return null;
		}
		return AnimationListener.argumentAt(receiver, index);
	}

	public void dispatchViewCreated(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchViewCreated(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public ClassDataRef findClassDescriptor(ClassId classId) {
		Intrinsics.checkNotNullParameter(classId, "classId");
		// first is the class finder and second the resolver; the resolver's components
		// configuration must be non-null, or the check below throws.
		DescriptorResolver resolver = (DescriptorResolver) this.second;
		Intrinsics.checkNotNullParameter((ProxyCallbackHolder) resolver.getComponents().configuration, "<this>");
		MetadataVersion version = MetadataVersion.INSTANCE;
		BinaryClass result = ErrorReporter.findKotlinClass((ViewHolderAdapter) this.first, classId, version);
		// A class id that the finder cannot locate yields null, and in that case no class data is
		// read.
		if (result == null) {
			return null;
		}
		ClassIdUtil.classIdOf(result.klass).equals(classId);
		return resolver.readClassData(result);
	}

	public void dispatchHidden(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchHidden(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public boolean isStarProjection(ProjectionRef receiver) {
		return AnimationListener.isStar(receiver);
	}

	public void dispatchOptionsMenu(boolean recursive) {
		Fragment fragment = ((FragmentManager) this.second).w;
		if (fragment != null) {
			fragment.getParentFragmentManager().m.dispatchOptionsMenu(true);
		}
		Iterator it = ((CopyOnWriteArrayList) this.first).iterator();
		if (it.hasNext()) {
			if (it.next() != null) {
				throw new ClassCastException();
			}
			if (recursive) {
				throw null;
			}
			throw null;
		}
	}

	@Override
	public RigidTypeRef toRigidBound(FlexibleTypeRef receiver) {
		return AnimationListener.lowerBoundOf(receiver);
	}

	// Backend names are read once from the TransportBackendDiscovery service metadata.
	public CctBackendFactory findBackend(String name) {
		// The backend map is built on the first call and stored in second. Later calls, including
		// those after a failed lookup, reuse it without reading the package metadata again.
		if (((Map) this.second) == null) {
			Context context = (Context) this.first;
			BaseBundle bundle = null;
			try {
				PackageManager packageManager = context.getPackageManager();
				if (packageManager == null) {
					Log.w("BackendRegistry", "Context has no PackageManager.");
				} else {
					// Flag 128 is PackageManager.GET_META_DATA, which is needed for
					// serviceInfo.metaData to be filled in.
					ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) TransportBackendDiscovery.class), 128);
					if (serviceInfo == null) {
						Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
					} else {
						bundle = serviceInfo.metaData;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.w("BackendRegistry", "Application info not found.");
			}
			if (bundle == null) {
				Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
				// An empty map is stored rather than leaving second null, so missing metadata is
				// logged and handled once and not retried on every call.
				this.second = Collections.emptyMap();
			} else {
				HashMap hashMap = new HashMap();
				for (String key : bundle.keySet()) {
					Object value = bundle.get(key);
					// Only String values under keys starting with "backend:" count. The
					// 8-character prefix is stripped to give the factory class name, and each
					// comma-separated name in the value maps to it. Example: key "backend:p.F"
					// with value "x, y," maps x and y to "p.F". The -1 limit keeps the trailing
					// empty piece, which the isEmpty check then skips.
					if ((value instanceof String) && key.startsWith("backend:")) {
						for (String part : ((String) value).split(",", -1)) {
							String trimmed = part.trim();
							if (!trimmed.isEmpty()) {
								// If two keys list the same backend name, the key met later in
								// keySet order replaces the earlier class name.
								hashMap.put(trimmed, key.substring(8));
							}
						}
					}
				}
				this.second = hashMap;
			}
		}
		String className = (String) ((Map) this.second).get(name);
		// A name that no metadata entry lists yields null, without any attempt at reflection.
		if (className == null) {
			return null;
		}
		try {
			// The factory class needs a no-argument constructor. Each reflective failure caught
			// below is logged and turns into null instead of being thrown to the caller.
			return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
		} catch (ClassNotFoundException e) {
			Log.w("BackendRegistry", "Class ".concat(className).concat(" is not found."), e);
			return null;
		} catch (IllegalAccessException e) {
			Log.w("BackendRegistry", "Could not instantiate ".concat(className).concat("."), e);
			return null;
		} catch (InstantiationException e) {
			Log.w("BackendRegistry", "Could not instantiate ".concat(className).concat("."), e);
			return null;
		} catch (NoSuchMethodException e) {
			Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
			return null;
		} catch (InvocationTargetException e) {
			Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
			return null;
		}
	}

	@Override
	public FlexibleTypeRef asCapturedType(TypeRef receiver) {
		return AnimationListener.asFlexible(receiver);
	}

	@Override
	public RigidTypeRef getUpperBound(TypeRef receiver) {
		// Flexible types give their upper bound. Any other type must be a simple type, and
		// checkNotNull throws if it is neither.
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		FlexibleTypeRef flexible = AnimationListener.asFlexible(receiver);
		RigidTypeRef bound;
		if (flexible != null) {
			bound = AnimationListener.upperBoundOf(flexible);
			if (bound != null) {
				return bound;
			}
		}
		bound = AnimationListener.asSimpleType(receiver);
		Intrinsics.checkNotNull(bound);
		return bound;
	}

	@Override
	public UnwrappedTypeRef getConstructorOf(CapturedTypeRef receiver) {
		return AnimationListener.lowerTypeOf(receiver);
	}

	@Override
	public ClassicConstructorRef getSubtypeOfLower(TypeRef receiver) {
		// For a type that is not simple, the constructor is taken from its upper bound, so a
		// flexible type reports its upper bound's constructor.
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		RigidTypeRef simpleType = AnimationListener.asSimpleType(receiver);
		if (simpleType == null) {
			simpleType = getUpperBound(receiver);
		}
		return AnimationListener.constructorOf(simpleType);
	}

	@Override
	public Collection getSupertypes(ConstructorRef receiver) {
		return AnimationListener.supertypesOf(receiver);
	}

	@Override
	public boolean isIntegerLiteral(ConstructorRef receiver) {
		return AnimationListener.isIntegerLiteralConstructor(receiver);
	}

	@Override
	public RigidTypeRef getUpperBoundOf(FlexibleTypeRef receiver) {
		return AnimationListener.upperBoundOf(receiver);
	}

	@Override
	public Set getAllSupertypes(SimpleTypeRef receiver) {
		return AnimationListener.supertypeSetOf(this, receiver);
	}

	@Override
	public boolean isErrorType(SimpleTypeRef receiver) {
		return AnimationListener.isErrorSimple(receiver);
	}

	@Override
	public CaptureStatus getCaptureStatus(CapturedTypeRef receiver) {
		return AnimationListener.captureStatusOf(receiver);
	}

	@Override
	public void readFully(ChunkInput input, int length) throws IOException {
		// second is a one-element int array used as a mutable write offset into the byte buffer in
		// first, so consecutive calls fill the buffer back to back. Example: with the offset at 0,
		// a call with length 16 writes bytes 0 to 15 and leaves the offset at 16.
		int[] offset = (int[]) this.second;
		try {
			input.read((byte[]) this.first, offset[0], length);
			offset[0] = offset[0] + length;
		} finally {
			// The input is closed in finally, on success and on failure alike, so each ChunkInput
			// serves a single call.
			input.close();
		}
	}

	@Override
	public RigidTypeRef toFlexibleBound(DefinitelyNotNullRef type) {
		return AnimationListener.originalOf(type);
	}

	@Override
	public CachedValue getFromCache(MemoryCache.Key key) {
		// Only the strong LRU is consulted here. A miss returns null, and the weak tier in first
		// is not asked.
		CacheEntry entry = (CacheEntry) ((StrongCacheLru) this.second).get(key);
		if (entry == null) {
			return null;
		}
		return new CachedValue(entry.bitmap, entry.extras);
	}

	@Override
	public boolean hasFlexibleBound(TypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		RigidTypeRef simpleType = AnimationListener.asSimpleType(receiver);
		// True only when the receiver is a simple type that also has a definitely-not-null form.
		return (simpleType != null ? AnimationListener.asDefinitelyNotNull(simpleType) : null) != null;
	}

	@Override
	public void putToCache(MemoryCache.Key key, Bitmap bitmap, Map map) {
		// The entry size is the bitmap's byte count, and maxSize is read under the cache's own
		// lock so that it is consistent with concurrent resizing.
		int size = RealmClassUtils.byteCount(bitmap);
		BoundedLruCache cache = (StrongCacheLru) this.second;
		int maxSize;
		synchronized (cache) {
			maxSize = cache.maxSize;
		}
		// Bitmaps that fit go into the strong LRU. A larger one first has any older strong entry
		// for the key removed, so that getFromCache cannot return a stale value, and is then kept
		// in the weak tier. Example: with maxSize 1000, a 1200-byte bitmap goes to the weak tier.
		if (size <= maxSize) {
			((StrongCacheLru) this.second).put(key, new CacheEntry(bitmap, map, size));
		} else {
			((StrongCacheLru) this.second).remove(key);
			((ProfileModel) this.first).set(key, bitmap, map, size);
		}
	}

	@Override
	public void onMessage(String str) {
		int currentKind = this.kind;
		Intrinsics.checkNotNullParameter(str, "message");
		// Success handling by role. Kinds 10 and 14 apply a scanned QR code to the server named by
		// its company, kind 11 shows the login result, kind 13 opens a mail, and any other kind
		// starts the OTP resend countdown.
		switch (currentKind) {
			case 10:
				ServerRepository repository = ServerRepository.Companion.getInstance();
				QRUserData qrUserData = (QRUserData) this.first;
				LoginActivity.applyQrLogin(qrUserData, repository.findServerByName(qrUserData.getCompanyName()), (LoginActivity) this.second);
				return;
			case 11:
				BaseActivity loginActivity = (LoginActivity) this.first;
				loginActivity.hideLoading();
				// For kind 11 an empty message counts as success and only dismisses the held
				// dialog; any other text is shown to the user in a new dialog.
				if (str.length() == 0) {
					((AlertDialog) this.second).dismiss();
					return;
				}
				// The match ignores case, and a raw "failed to connect to" text is replaced by the
				// localized connection error before it is shown.
				if (StringsKt.contains(str, "failed to connect to", true)) {
					ATraderApp aTraderApp = ATraderApp.instance;
					str = AppUtils.getAppContext().getString(R.string.failed_connect_server);
				}
				new AlertDialog.Builder(loginActivity).setTitle(AppContext.AppSession.getInstance().dialogTitle).setMessage(str).setPositiveButton(android.R.string.ok, new DialogClickListener(24)).show();
				return;
			case 13:
				ATraderApp aTraderApp2 = ATraderApp.instance;
				AppUtils.getMainActivity().hideLoading();
				Fragment mailsFragment = (MailsFragment) this.first;
				mailsFragment.getClass();
				Mail mail = (Mail) this.second;
				// The mail is passed to the reader activity three ways: by id, by body text and as
				// the whole Mail extra.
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
				((ProgressBar) formViewHolder.progressBar).setVisibility(8);
				int defaultCode = RegisterActivity.defaultCode;
				RegisterActivity registerActivity = (RegisterActivity) this.second;
				((Button) formViewHolder.resendButton).setEnabled(false);
				CountDownTimer countDownTimer = registerActivity.otpTimer;
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				registerActivity.otpTimer = new OtpTimer(formViewHolder, registerActivity).start();
				return;
		}
	}

	@Override
	public UnwrappedTypeRef unwrap(TypeRef receiver) {
		return AnimationListener.unwrapped(receiver);
	}

	@Override
	public boolean isTypeVariable(ConstructorRef receiver) {
		return AnimationListener.isTypeParameterConstructor(receiver);
	}

	@Override
	public RigidTypeRef getCaptureState(SimpleTypeRef receiver) {
		CaptureStatus captureStatus = CaptureStatus.FOR_SUBTYPING;
		return AnimationListener.captureFromArguments(receiver);
	}

	@Override
	public void ensureSubtype(SimpleTypeRef receiver) {
		AnimationListener.checkSimpleType(receiver);
	}

	@Override
	public UnwrappedTypeRef getTypeOf(ProjectionRef receiver) {
		return AnimationListener.projectionTypeOf(receiver);
	}

	@Override
	public void onClosed() {
		DealsAdapter dealsAdapter = (DealsAdapter) this.second;
		String pendingSymbol = dealsAdapter.getPendingSymbol();
		NetDeal deal = ((NetDealViewHolder) this.first).deal;
		if (deal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deal");
			throw null;
		}
		// The pending key is cleared only when it belongs to this row, so closing one row does not
		// drop a key set by another row.
		if (Intrinsics.areEqual(pendingSymbol, dealsAdapter.makeDealKey(deal))) {
			dealsAdapter.setPendingSymbol(null);
		}
		dealsAdapter.getCallBack().getClass();
	}

	@Override
	public int getTypeArgCount(ConstructorRef receiver) {
		return AnimationListener.parameterCount(receiver);
	}

	@Override
	public SupertypePolicy getSubtypeOf(SimpleTypeRef receiver) {
		return AnimationListener.supertypePolicyOf(this, receiver);
	}

	@Override
	public Object get() {
		// Each call builds a new MetadataRegistry from the holder's context and the factory that
		// the second provider returns at that moment.
		Context context = (Context) ((MultiPurposeHandler) this.first).target;
		Object factory = ((ListenerHub) this.second).get();
		return new MetadataRegistry(context, (ContextFactory) factory);
	}

	@Override
	public boolean isVarianceEqual(TypeParameterRef parameter, ConstructorRef constructor) {
		return AnimationListener.isParameterOf(parameter, constructor);
	}

	@Override
	public boolean isCapturedTypeVar(ConstructorRef receiver) {
		return AnimationListener.isClassConstructor(receiver);
	}

	@Override
	public int getArgCount(TypeRef receiver) {
		return AnimationListener.argumentCount(receiver);
	}

	@Override
	public boolean isStubType(CapturedTypeRef receiver) {
		return AnimationListener.isOldCaptured(receiver);
	}

	@Override
	public boolean isIntersection(CapturedTypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		return receiver instanceof CapturedTypeImpl;
	}

	@Override
	public boolean isDefinitelyNotNull(ConstructorRef receiver) {
		return AnimationListener.isFinalClassConstructor(receiver);
	}

	@Override
	public RigidTypeRef getLowerBound(TypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		FlexibleTypeRef flexible = AnimationListener.asFlexible(receiver);
		RigidTypeRef bound;
		if (flexible != null) {
			bound = AnimationListener.lowerBoundOf(flexible);
			if (bound != null) {
				return bound;
			}
		}
		bound = AnimationListener.asSimpleType(receiver);
		Intrinsics.checkNotNull(bound);
		return bound;
	}

	@Override
	public RigidTypeRef withNullability(SimpleTypeRef receiver, boolean nullable) {
		return AnimationListener.withNullabilityFlag(receiver, nullable);
	}

	@Override
	public ClassicConstructorRef getTypeConstructor(SimpleTypeRef receiver) {
		return AnimationListener.constructorOf(receiver);
	}

	/**
	 * Accepts the two argument-list shapes; anything else fails with a message naming the receiver
	 * and its class.
	 */
	@Override
	public ProjectionRef getArgumentAt(ArgumentListRef receiver, int index) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		if (receiver instanceof SimpleTypeRef) {
			return AnimationListener.argumentAt((TypeRef) receiver, index);
		}
		if (receiver instanceof ArgumentList) {
			Object argument = ((ArgumentList) receiver).get(index);
			Intrinsics.checkNotNullExpressionValue(argument, "get(...)");
			return (ProjectionRef) argument;
		}
		throw new IllegalStateException(("unknown type argument list type: " + receiver + ", " + ReflectionHelper.factory.classOf(receiver.getClass())).toString());
	}

	@Override
	public boolean isFlexible(SimpleTypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		RigidTypeRef simpleType = AnimationListener.asSimpleType(receiver);
		return (simpleType != null ? AnimationListener.capturedOf(this, simpleType) : null) != null;
	}

	@Override
	public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements) {
		// Traces of up to 1024 frames are returned as the same array. Longer ones go first through
		// strategies[0], which requires the array to hold at least one strategy.
		if (elements.length <= 1024) {
			return elements;
		}
		StackTraceTrimmingStrategy[] strategies = (StackTraceTrimmingStrategy[]) this.first;
		StackTraceElement[] trimmed = elements;
		for (int index = 0; index < 1; index++) {
			StackTraceTrimmingStrategy strategy = strategies[index];
			if (trimmed.length <= 1024) {
				break;
			}
			trimmed = strategy.getTrimmedStackTrace(elements);
		}
		// If the first strategy still leaves more than 1024 frames, the middle-out fallback built
		// with that limit trims the result. Example: 3000 frames reduced to 1500 by the first
		// strategy are then cut by the fallback.
		return trimmed.length > 1024 ? ((MiddleOutStrategy) this.second).getTrimmedStackTrace(trimmed) : trimmed;
	}

	@Override
	public CapturedTypeRef getTypeVariableOf(SimpleTypeRef receiver) {
		return AnimationListener.capturedOf(this, receiver);
	}

	@Override
	public boolean isNothingConstructor(ConstructorRef receiver) {
		return AnimationListener.isNothingCtor(receiver);
	}

	@Override
	public int getArgumentCount(ArgumentListRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		if (receiver instanceof SimpleTypeRef) {
			return AnimationListener.argumentCount((TypeRef) receiver);
		}
		if (receiver instanceof ArgumentList) {
			return ((ArgumentList) receiver).size();
		}
		throw new IllegalStateException(("unknown type argument list type: " + receiver + ", " + ReflectionHelper.factory.classOf(receiver.getClass())).toString());
	}

	@Override
	public TypeVariance getVariance(ProjectionRef receiver) {
		return AnimationListener.varianceOf(receiver);
	}

	@Override
	public void onFailure(Call call, Throwable t) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
		// The callback held in first gets the failure through the session's common handler.
		AppContext.AppSession.getInstance().handleFailure(t, (ApiCallback2) this.first);
	}

	@Override
	public void onResponse(Call call, Response response) {
		// Only 200 and 201 count as success; any other code goes to the error-body path below.
		int code = ApiUtils.responseCode(call, "call", response, "response");
		ApiCallback2 apiCallback2 = (ApiCallback2) this.first;
		if (code == 200 || code == 201) {
			GetLoginReportResponse body = (GetLoginReportResponse) response.body();
			if (body != null) {
				LoginHistoryViewModel loginHistoryViewModel = (LoginHistoryViewModel) this.second;
				// A non-null body is emitted to the view model's history flow before the callback
				// is told about the result.
				loginHistoryViewModel.history.emit(body);
			}
			GetLoginReportResponse body2 = (GetLoginReportResponse) response.body();
			String message = body2 != null ? body2.getMessage() : null;
			// A missing body or message is reported as an empty string, so the callback always
			// receives a non-null text.
			if (message == null) {
				message = "";
			}
			apiCallback2.onMessage(message);
			return;
		}
		AppContext appContext = AppContext.AppSession.getInstance();
		ResponseBody errorBody = response.errorBody();
		// The raw error body text, or null when there is no body, is passed with the callback so
		// the session can turn it into a message.
		appContext.handleErrorBody(errorBody != null ? readBody(errorBody) : null, apiCallback2);
	}

	@Override
	public ArgumentListRef getTypeParameters(SimpleTypeRef receiver) {
		return AnimationListener.argumentsOf(receiver);
	}

	@Override
	public SimpleTypeRef getLowerOrUpper(SimpleTypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		// A definitely-not-null type is replaced by its original type; every other type is
		// returned unchanged.
		DefinitelyNotNullRef notNull = AnimationListener.asDefinitelyNotNull(receiver);
		if (notNull != null) {
			RigidTypeRef original = AnimationListener.originalOf(notNull);
			if (original != null) {
				return original;
			}
		}
		return receiver;
	}

	@Override
	public boolean isDefinitelyNotNullable(SimpleTypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		// Requires both a final-class constructor and no nullable mark. Example: a final class
		// type marked nullable yields false.
		return AnimationListener.isFinalClassConstructor(getSubtypeOfLower(receiver)) && !AnimationListener.isMarkedNullableSimple(receiver);
	}

	@Override
	public ProjectionRef getArgumentOfType(TypeRef receiver, int index) {
		return AnimationListener.argumentAt(receiver, index);
	}

	@Override
	public void validateType(TypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		AnimationListener.asFlexible(receiver);
	}

	@Override
	public void onTap() {
		NetDealViewHolder netDealViewHolder = (NetDealViewHolder) this.first;
		int bindingAdapterPosition = netDealViewHolder.getBindingAdapterPosition();
		// -1 is RecyclerView.NO_POSITION, which means the holder is not bound to an item, so the
		// tap is ignored.
		if (bindingAdapterPosition == -1) {
			return;
		}
		NetDealsFragment callBack = ((DealsAdapter) this.second).getCallBack();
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
		// The position is checked against the fragment adapter's current deal list, so a tap that
		// arrives after the list shrank opens nothing.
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
		DealActionsSheet dealDialog = new DealActionsSheet(callBack.requireContext(), R.style.BottomSheetDialogTheme);
		View inflate = callBack.getLayoutInflater().inflate(R.layout.netdealpopuplayout, null, false);
		// missingId always holds the id being looked up at that moment, so the exception at the
		// end names the first required child that was not found.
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
															// A transparent color drawable lets the rounded
															// popup background drawn below show at its corners.
															window.setBackgroundDrawable(new ColorDrawable(0));
														}
														AppSession session = AppContext.Companion;
														// For Arabic the three arrow icons are swapped to
														// left-pointing drawables, matching right-to-left
														// reading.
														if (StringUtils.isLanguage(session, "ar", true)) {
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
														boolean physicalORBaghdadStyle = session.getInstance().getSettings().isPhysicalORBaghdadStyle();
														int visibleItems;
														// visibleItems counts the actions that will be
														// shown: 3 when transfer is enabled, 2 otherwise,
														// and one less for each of close and hedge that is
														// hidden below.
														if (session.getInstance().transferEnabled) {
															linearLayout3.setVisibility(0);
															textView2.setText(callBack.getString(physicalORBaghdadStyle ? R.string.gift : R.string.transfer));
															visibleItems = 3;
														} else {
															linearLayout3.setVisibility(8);
															visibleItems = 2;
														}
														if (ServerRepository.currentServer.getShowNetDealsCloseItems()) {
															textView.setText(callBack.getString(physicalORBaghdadStyle ? R.string.close_net_metal_balance : R.string.close_net_deal));
															linearLayout.setOnClickListener(new DealDialogClickListener(dealDialog, callBack, netDeal, 0));
														} else {
															linearLayout.setVisibility(8);
															visibleItems--;
														}
														FeatureFlags featureFlags = FeatureFlags.INSTANCE;
														GenericPolicy policy = FeatureFlags.cachedPolicy != null ? FeatureFlags.getPolicy() : null;
														// Hedge is shown only when a cached policy enables
														// hedging, the current server shows hedge items and
														// the net hedged amount is nonzero.
														if (policy == null || !policy.getEnableHedging() || !ServerRepository.currentServer.getShowNetDealsHedgeItems() || netDeal.getNetHedged().compareTo(BigDecimal.ZERO) == 0) {
															linearLayout2.setVisibility(8);
															visibleItems--;
														} else {
															String formatted = session.getInstance().formatAmount(netDeal.getNetHedged());
															Intrinsics.checkNotNullParameter(formatted, "<this>");
															String withoutCommas = StringsKt.replace(formatted, ",", "", false);
															// The amount is also tested as formatted text, with
															// commas removed and a leading "." given a "0". A
															// tiny value that formats to zero therefore still
															// hides the hedge row. Example: "1,250.00" parses as
															// 1250.0.
															Double hedged = NumberParser.parseDouble(StringsKt.startsWith(withoutCommas, ".", false) ? "0".concat(formatted) : withoutCommas);
															if ((hedged != null ? hedged.doubleValue() : 0.0d) != 0.0d) {
																linearLayout2.setVisibility(0);
															} else {
																linearLayout2.setVisibility(8);
																visibleItems--;
															}
														}
														linearLayout2.setOnClickListener(new DealDialogClickListener(dealDialog, callBack, netDeal, 1));
														linearLayout3.setOnClickListener(new DealDialogClickListener(dealDialog, callBack, netDeal, 2));
														// The sheet is shown only when at least one action
														// is visible. Example: transfer disabled (2), close
														// hidden (1) and hedge hidden (0) leaves nothing, so
														// no dialog appears.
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
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
	}

	@Override
	public boolean isAnyType(ConstructorRef receiver) {
		return AnimationListener.isAnyConstructor(receiver);
	}

	@Override
	public boolean hasMismatchedBounds(TypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		// True when the constructors of the upper and lower bounds differ. A type that is not
		// flexible uses the same simple type for both bounds, so the result is false.
		return !Intrinsics.areEqual(AnimationListener.constructorOf(getUpperBound(receiver)), AnimationListener.constructorOf(getLowerBound(receiver)));
	}

	@Override
	public void validateCapture(SimpleTypeRef receiver) {
		AnimationListener.checkCapture(receiver);
	}

	/**
	 * Intentionally does nothing for this type system: substitutions are not recorded.
	 */
	@Override
	public void recordTypeSubstitution(SimpleTypeRef type, ConstructorRef constructor) {
	}

	@Override
	public String toString() {
		switch (this.kind) {
			// Builds text of the form "Foo{a=1, b=2}" from the target's simple class name and the
			// entries in the order appendKeyValue added them, with ", " between entries but not
			// after the last one.
			case 24:
				StringBuilder sb = new StringBuilder(100);
				sb.append(this.second.getClass().getSimpleName());
				sb.append('{');
				ArrayList entries = (ArrayList) this.first;
				int size = entries.size();
				for (int index = 0; index < size; index++) {
					sb.append((String) entries.get(index));
					if (index < size - 1) {
						sb.append(", ");
					}
				}
				sb.append('}');
				return sb.toString();
			default:
				return super.toString();
		}
	}

	@Override
	public void trimMemory(int level) {
		// Android trim levels: 40 (TRIM_MEMORY_BACKGROUND) and above ask the strong LRU to shrink
		// to -1, a target below every possible size. Levels 10 to 19 (the running-low band) halve
		// it, and all other levels keep it as it is. Example: a size of 800 becomes 400.
		if (level >= 40) {
			((StrongCacheLru) this.second).trimToSize(-1);
		} else if (10 <= level && level < 20) {
			BoundedLruCache cache = (StrongCacheLru) this.second;
			int size;
			synchronized (cache) {
				size = cache.size;
			}
			cache.trimToSize(size / 2);
		}
	}

	@Override
	public CapturedKind getFlexibleKind(CapturedTypeRef receiver) {
		return AnimationListener.capturedKindOf(receiver);
	}

	@Override
	public UnwrappedTypeRef commonSupertype(SimpleTypeRef firstType, SimpleTypeRef secondType) {
		return AnimationListener.commonSupertypeOf(this, firstType, secondType);
	}

	@Override
	public void onOpening() {
		// Before this row opens, its swipe layout is handed to the adapter, which closes the other
		// open rows.
		SwipeableRowLayout swipeRow = (SwipeableRowLayout) ((NetDealViewHolder) this.first).binding.swipeRow;
		((DealsAdapter) this.second).closeOpenRowsExcept(swipeRow);
	}

	@Override
	public TypeRef makeNotNullable(TypeRef type) {
		return AnimationListener.makeNotNull(this, type);
	}

	@Override
	public UnwrappedTypeRef intersectTypes(ArrayList types) {
		int size = types.size();
		// An empty list is rejected, and a single type is returned as it is without any
		// intersection.
		if (size == 0) {
			throw new IllegalStateException("Expected some types");
		}
		if (size == 1) {
			return (UnwrappedTypeRef) CollectionsKt.single(types);
		}
		ArrayList lowerBounds = new ArrayList(CollectionUtils.defaultSize(types));
		boolean hasErrorType = false;
		boolean hasFlexibleType = false;
		Iterator iterator = types.iterator();
		while (iterator.hasNext()) {
			UnwrappedTypeRef type = (UnwrappedTypeRef) iterator.next();
			// Any error member turns the whole result into one error type whose description is the
			// list's text.
			hasErrorType = hasErrorType || StringFormatter.isError(type);
			RigidTypeRef lowerBound;
			if (type instanceof RigidTypeRef) {
				lowerBound = (RigidTypeRef) type;
			} else {
				if (!(type instanceof FlexibleTypeRef)) {
					throw new NoWhenBranchMatchedException();
				}
				Intrinsics.checkNotNullParameter(type, "<this>");
				lowerBound = ((FlexibleTypeRef) type).lowerBound;
				hasFlexibleType = true;
			}
			lowerBounds.add(lowerBound);
		}
		if (hasErrorType) {
			return ErrorTypeFactory.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
		}
		kotlin.reflect.jvm.internal.impl.types.checker.b intersector = kotlin.reflect.jvm.internal.impl.types.checker.b.a_2;
		// With only rigid members, the intersection of the lower bounds is the result. Otherwise a
		// flexible type is built from the intersection of the lower bounds and the intersection of
		// the upper bounds. Example: [A, flexible B..B?] gives lower [A, B] and upper [A's upper
		// bound, B?].
		if (!hasFlexibleType) {
			return intersector.b(lowerBounds);
		}
		ArrayList upperBounds = new ArrayList(CollectionUtils.defaultSize(types));
		Iterator upperIterator = types.iterator();
		while (upperIterator.hasNext()) {
			upperBounds.add(FlexibleBounds.upperBound((UnwrappedTypeRef) upperIterator.next()));
		}
		return CoroutineScopes.flexibleType(intersector.b(lowerBounds), intersector.b(upperBounds));
	}

	@Override
	public DefinitelyNotNullRef getFlexibleBound(SimpleTypeRef receiver) {
		return AnimationListener.asDefinitelyNotNull(receiver);
	}

	public void toggleExpanded() {
		NetDealViewHolder netDealViewHolder = (NetDealViewHolder) this.first;
		if (netDealViewHolder.getBindingAdapterPosition() == -1) {
			return;
		}
		NetDeal deal = netDealViewHolder.deal;
		if (deal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deal");
			throw null;
		}
		if (deal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deal");
			throw null;
		}
		// The expanded flag is kept on the deal itself, and the bottom section's visibility is
		// then derived from it.
		deal.setExpanded(!deal.isExpanded());
		View expandContent = (ConstraintLayout) netDealViewHolder.binding.layoutBottom;
		NetDeal currentDeal = netDealViewHolder.deal;
		if (currentDeal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deal");
			throw null;
		}
		expandContent.setVisibility(currentDeal.isExpanded() ? 0 : 8);
		((SwipeableRowLayout) netDealViewHolder.binding.swipeRow).requestLayout();
	}

	@Override
	public boolean isTypeParameter(SimpleTypeRef receiver) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		return AnimationListener.isTypeParameterConstructor(AnimationListener.constructorOf(receiver));
	}

	@Override
	public TypeConstructorView asTypeConstructor(TypeRef receiver) {
		return AnimationListener.constructorViewOf(receiver);
	}

	public void cacheMetadata(Phonemetadata.PhoneMetadata metadata) {
		((ConcurrentHashMap) this.first).put(((MetadataKeySource) this.second).keyOf(metadata), metadata);
	}

	@Override
	public void onOpened() {
		NetDeal deal = ((NetDealViewHolder) this.first).deal;
		if (deal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("deal");
			throw null;
		}
		DealsAdapter dealsAdapter = (DealsAdapter) this.second;
		// Records this row's key as the pending one; onClosed clears it again only if it still
		// matches this row.
		dealsAdapter.setPendingSymbol(dealsAdapter.makeDealKey(deal));
		dealsAdapter.getCallBack().getClass();
	}

	public void appendKeyValue(Object value, String name) {
		((ArrayList) this.first).add(StringUtils.concatWith(name, "=", String.valueOf(value)));
	}
}
