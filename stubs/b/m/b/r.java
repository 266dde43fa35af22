// Stands in for androidx FragmentManager (fragment 1.2.5): wraps the real one.
package b.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.List;

public class r {
    public final FragmentManager a;

    public r(FragmentManager manager) {
        a = manager;
    }

    public List<Fragment> M() {
        return a.getFragments();
    }
}
