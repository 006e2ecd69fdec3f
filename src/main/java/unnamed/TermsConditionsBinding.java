package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.osensetrader.osensetrader.R;

/**
 * The data binding of fragment_terms_conditions: the terms page in a web view, the accept check
 * box, two buttons and a progress bar. The layout has no variables or expressions, so binding only
 * clears the pending flags. com.lanredor.arktrader.DataBinderMapperImpl maps the views and builds
 * it.
 */
public final class TermsConditionsBinding extends ViewDataBinding {

    /** Binding slot of each view with an id, in layout order; slot 0 is the root. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.web_view, 1);
        viewsWithIds.put(R.id.check_box, 2);
        viewsWithIds.put(R.id.btn_secondary, 3);
        viewsWithIds.put(R.id.btn_primary, 4);
        viewsWithIds.put(R.id.progress_bar, 5);
    }

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final MaterialCheckBox checkBox;

    public final ContentLoadingProgressBar progressBar;

    public final WebView webView;

    /** Non-zero while a rebind is pending; guarded by this binding's lock. */
    public long dirtyFlags;

    public TermsConditionsBinding(View root, AppCompatButton primaryButton, AppCompatButton secondaryButton, MaterialCheckBox checkBox, ContentLoadingProgressBar progressBar, WebView webView) {
        super((Object) null, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.checkBox = checkBox;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Fills bindings with the root (slot 0) and the views of viewsWithIds. ViewDataBinding's own
     * mapBindings is protected, so the mapper reaches it through here.
     */
    public static void mapBindings(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object[] mapped = ViewDataBinding.mapBindings(null, root, bindings.length, null, viewsWithIds);
        System.arraycopy(mapped, 0, bindings, 0, bindings.length);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
