/*
 * Maps the terms-and-conditions fragment layout to a TermsConditionsBinding for the data binding
 * library. The mapper resolves layouts in both directions: from a resource id plus a tagged root
 * view to a ready binding, and from a root tag back to the resource id. layoutIds turns the
 * resource id into a local case number. getDataBinder checks the root view's tag, gathers the
 * layout's views into slots, builds the binding and requests its first rebind. collectDependencies
 * adds the mappers of two library modules so that their layouts resolve as well.
 */
package com.lanredor.arktrader;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.osensetrader.osensetrader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TermsConditionsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a key that was never put, so every layout other than the one
   * registered here maps to 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(R.layout.fragment_terms_conditions, 1);
  }

  @Override
  public final List collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fraggjkee.smsconfirmationview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_terms_conditions gives case 1, and any other layout id gives
    // 0, which skips straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        // A root without a tag cannot be matched to a layout variant, so this fails before any
        // view lookup.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1:{
          // Only the exact tag with the _0 suffix is accepted; any other tag falls through to the
          // IllegalArgumentException below.
          if ("layout/fragment_terms_conditions_0".equals(tag)) {
            Object viewsWithIdsHolder = TermsConditionsBinding.viewsWithIds;
            SparseIntArray viewsWithIds = TermsConditionsBinding.viewsWithIds;
            // Slots: 0 root, 1 web view, 2 check box, 3 and 4 buttons, 5 progress bar
            Object[] bindings = new Object[6];
            // Fills the six slots from the view tree, using the view ids listed in viewsWithIds.
            TermsConditionsBinding.mapBindings(view, bindings, viewsWithIds, true);
            AppCompatButton primaryButton = (AppCompatButton) bindings[4];
            AppCompatButton secondaryButton = (AppCompatButton) bindings[3];
            MaterialCheckBox checkBox = (MaterialCheckBox) bindings[2];
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[5];
            WebView webView = (WebView) bindings[1];
            TermsConditionsBinding binding = new TermsConditionsBinding(view, primaryButton, secondaryButton, checkBox, progressBar, webView);
            // All flag bits are set while the binding is being wired up. They are then narrowed to
            // the single lowest bit under the binding's lock, just before the rebind is requested.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Storing the binding under R.id.dataBinding lets later lookups on this root view find
            // this binding instead of building a new one.
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_terms_conditions is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every layout id not registered in layoutIds.
    return null;
  }

  // No layout of the app binds several root views.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // This is the reverse of the tag check in getDataBinder. A null tag or any other tag gives 0,
    // because equals is called on the literal.
    return "layout/fragment_terms_conditions_0".equals(tag) ? R.layout.fragment_terms_conditions : 0;
  }

  // The layout declares no variables, so the only binding id is 0, "_all".
  @Override
  public final String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
