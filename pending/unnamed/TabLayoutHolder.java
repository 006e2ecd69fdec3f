/*
 * Holds one TabLayout reference, set once in the constructor and never changed.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutHolder {
    public final TabLayout tabLayout;

    public TabLayoutHolder(TabLayout tabLayout) {
        super();
        this.tabLayout = tabLayout;
    }
}
