// Stands in for androidx FragmentPagerAdapter (fragment 1.2.5); subclasses give getItem(int).
package b.m.b;

import androidx.fragment.app.FragmentPagerAdapter;

public abstract class w extends FragmentPagerAdapter {
    public w(r manager) {
        super(manager.a);
    }

    public abstract int c();

    public abstract CharSequence e(int position);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }
}
