/*
 * Inflates fragment_settings and looks up each of its views by id once, in the private
 * constructor, so the settings screen reads them as plain final fields. The static inflate is the
 * only way to build one. Each lookup uses findViewById, so a view the layout lacks leaves its
 * field null instead of failing here. A view whose class differs from its field's type fails with
 * ClassCastException when it is assigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.osensetrader.osensetrader.R;

/**
 * Holds the views of fragment_settings: the switches (night mode, keep screen on, one-click
 * trading and its note, quote grouping, sticky symbol, chart position and order lines, mute), the
 * language choice and the buttons of SettingsClickListener (change password, profile, delete
 * account, two-factor, terms, help, privacy).
 */
public final class FragmentSettingsBinding {
    /**
     * The inflated layout's top view; every other field is searched for inside it.
     */
    public final View root;
    public final SwitchCompat switchNightMode;
    public final SwitchCompat switchKeepScreenOn;
    public final SwitchCompat switchOneClick;
    public final View oneClickLayout;
    public final SwitchCompat switchQuoteGrouping;
    public final SwitchCompat switchStickyScript;
    public final SwitchCompat switchPositionLines;
    public final SwitchCompat switchOrderLines;
    public final SwitchCompat switchMuteSounds;
    public final Spinner languageSpinner;
    public final Button btnChangePassword;
    public final Button btnProfile;
    public final Button btnDeleteAccount;
    public final Button btnTwoFactor;
    public final Button btnTerms;
    public final Button btnHelp;
    public final Button btnPrivacy;

    /**
     * All lookups run here at once, so no field changes after construction, and each id is
     * searched only within root's subtree.
     */
    private FragmentSettingsBinding(View root) {
        this.root = root;
        this.switchNightMode = root.findViewById(R.id.switchNightMode);
        this.switchKeepScreenOn = root.findViewById(R.id.switchKeepScreenOn);
        this.switchOneClick = root.findViewById(R.id.switchOneClick);
        this.oneClickLayout = root.findViewById(R.id.oneClickLayout);
        this.switchQuoteGrouping = root.findViewById(R.id.switchQuoteGrouping);
        this.switchStickyScript = root.findViewById(R.id.switchStickyScript);
        this.switchPositionLines = root.findViewById(R.id.switchPositionLines);
        this.switchOrderLines = root.findViewById(R.id.switchOrderLines);
        this.switchMuteSounds = root.findViewById(R.id.switchMuteSounds);
        this.languageSpinner = root.findViewById(R.id.languageSpinner);
        this.btnChangePassword = root.findViewById(R.id.btnChangePassword);
        this.btnProfile = root.findViewById(R.id.btnProfile);
        this.btnDeleteAccount = root.findViewById(R.id.btnDeleteAccount);
        this.btnTwoFactor = root.findViewById(R.id.btnTwoFactor);
        this.btnTerms = root.findViewById(R.id.btnTerms);
        this.btnHelp = root.findViewById(R.id.btnHelp);
        this.btnPrivacy = root.findViewById(R.id.btnPrivacy);
    }

    /**
     * Passes false for attachToRoot, so the caller must add root to parent itself; parent only
     * supplies layout parameters. If parent is null, the root's own layout_ attributes are
     * dropped.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, parent, false));
    }
}
