// Stands in for androidx PagerAdapter (viewpager 1.0.0): the obfuscated members hand on to the real ones.
package b.a0.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {
    public DataSetObserver b_4; // the pager's own observer stays inside the real adapter, so this is null
    public final DataSetObservable a = new DataSetObservable() {
        @Override
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    };

    public abstract Object f(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract int c();

    public abstract boolean g(View view, Object object);

    public int d(Object object) {
        return POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return f(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return g(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return d(object);
    }
}
