package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.osensetrader.osensetrader.R;

/**
 * The views of souk_section_row, a plain separator row of the cart list.
 */
public final class SectionRowBinding {

    public final View root;

    private SectionRowBinding(View root) {
        this.root = root;
    }

    public static SectionRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new SectionRowBinding(inflater.inflate(R.layout.souk_section_row, parent, false));
    }
}
