/*
 * Filterable list adapter for a dropdown of symbols. The constructor sorts the input once.
 * getCount, getItem, getView and getDropDownView all read filteredSymbols, which starts as that
 * sorted list and is non-final, so it can be swapped to change what the dropdown shows. getView
 * builds the plain text shown once a symbol is picked, while getDropDownView inflates a row with
 * name and description.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanredor.arktrader.data.model.Symbol;
import com.osensetrader.osensetrader.R;

import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Adapter untuk dropdown simbol yang dapat difilter.
 */
public final class SymbolDropdownAdapter extends BaseAdapter implements Filterable {

    public final List<Symbol> allSymbols;
    public List<Symbol> filteredSymbols;
    public final int layoutRes = R.layout.item_script_dropdown;
    public final int paddingDp = 8;
    public final Context context;
    public final ListFilter filter;

    public SymbolDropdownAdapter(Context context, List allSymbols) {
        Intrinsics.checkNotNullParameter(allSymbols, "allSymbols");
        this.context = context;
        // sortedWith returns a new sorted list and leaves the caller's list untouched; allSymbols
        // keeps that full sorted set.
        this.allSymbols = CollectionsKt.sortedWith(allSymbols, new FieldComparator(16));
        this.filteredSymbols = this.allSymbols;
        // The filter is created once and returned by every getFilter call.
        this.filter = new ListFilter(this,15);
    }

    @Override
    public int getCount() {
        return filteredSymbols.size();
    }

    @Override
    public Object getItem(int position) {
        return (Symbol) filteredSymbols.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so they change whenever that list is
        // replaced.
        return (long) position;
    }

    // View terbuka setelah user pilih (collapsed text)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A recycled view is reused only if it is a TextView. Otherwise a new one is built and
        // styled, with text at 16 scaled pixels.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : null;
        Context context = this.context;
        if (tv == null) {
            tv = new TextView(context);
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), com.osensetrader.osensetrader.R.color.color_text));
            tv.setTextSize(16.0f);
        }
        float density = (float) context.getResources().getDisplayMetrics().density;
        // dp values become pixels by multiplying with density. At density 2.0, 12dp gives 24px
        // horizontally and 8dp gives 16px vertically, and the int cast truncates any fraction.
        int hPadPx = (int) (12 * density);
        int vPadPx = (int) (paddingDp * density);
        if (paddingDp > 0) {
            tv.setPadding(hPadPx, vPadPx, hPadPx, vPadPx);
        } else {
            tv.setPadding(hPadPx, tv.getPaddingTop(), hPadPx, tv.getPaddingBottom());
        }
        tv.setText(((Symbol) filteredSymbols.get(position)).getName());
        return tv;
    }

    // View di dropdown list (name + description)
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(this.layoutRes, parent, false);
        }

        TextView tvName = (TextView) view.findViewById(R.id.tv_script_name);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_script_description);
        Symbol symbol = (Symbol) filteredSymbols.get(position);
        tvName.setText(symbol.getName());

        String desc = StringsKt.trim((CharSequence) symbol.getDescription()).toString();
        // Blank or whitespace-only descriptions hide the field. The else branch must set VISIBLE
        // again because a recycled row may have been hidden for an earlier symbol.
        if (desc.length() == 0) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
