/*
 * Builds the order ticket's view holder: inflate creates activity_do_trade without a parent and
 * the private constructor looks up each child by id, so inflate is the only way to obtain an
 * instance.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.osensetrader.osensetrader.R;

/**
 * Views of the order ticket layout activity_do_trade.
 */
public final class ActivityDoTradeBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final MaterialAutoCompleteTextView symbolDropdown;
    public final Button amountMinus;
    public final EditText amountInput;
    public final Button amountPlus;
    /**
     * priceInput, slInput and tpInput are plain EditText while timeInput is an AppCompatEditText;
     * a layout widget of another class makes the generic lookup fail with ClassCastException at
     * assignment.
     */
    public final EditText priceInput;
    public final EditText slInput;
    public final EditText tpInput;
    public final AppCompatEditText timeInput;
    public final Button accountsButton;
    public final TextView selectedChartCount;
    public final Button sellButton;
    public final Button buyButton;

    /**
     * The lookups are not checked: a view absent from the layout leaves its field null here, and
     * the failure comes as a NullPointerException only where the field is first used.
     */
    private ActivityDoTradeBinding(View view) {
        // Unchecked cast; the layout's top element must be a LinearLayout or this throws
        // ClassCastException.
        root = (LinearLayout) view;
        toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        symbolDropdown = ViewBindings.findChildViewById(view, R.id.symbol_dropdown);
        amountMinus = ViewBindings.findChildViewById(view, R.id.amount_minus);
        amountInput = ViewBindings.findChildViewById(view, R.id.amount_input);
        amountPlus = ViewBindings.findChildViewById(view, R.id.amount_plus);
        priceInput = ViewBindings.findChildViewById(view, R.id.price_input);
        slInput = ViewBindings.findChildViewById(view, R.id.sl_input);
        tpInput = ViewBindings.findChildViewById(view, R.id.tp_input);
        timeInput = ViewBindings.findChildViewById(view, R.id.time_input);
        accountsButton = ViewBindings.findChildViewById(view, R.id.accounts_button);
        selectedChartCount = ViewBindings.findChildViewById(view, R.id.selected_chart_count);
        sellButton = ViewBindings.findChildViewById(view, R.id.sell_button);
        buyButton = ViewBindings.findChildViewById(view, R.id.buy_button);
    }

    public static ActivityDoTradeBinding inflate(LayoutInflater inflater) {
        // Not attached to a parent; the caller places root in the window itself.
        return new ActivityDoTradeBinding(inflater.inflate(R.layout.activity_do_trade, null, false));
    }
}
