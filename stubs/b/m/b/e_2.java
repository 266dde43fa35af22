// Stands in for androidx FragmentActivity (fragment 1.2.5), as the app's activities (b.b.c.h) are seen by Glide's lookup.
package b.m.b;

import android.view.View;

public interface e_2 {
    r p();

    <T extends View> T findViewById(int id);
}
