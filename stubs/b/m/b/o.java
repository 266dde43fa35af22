// Stands in for androidx FragmentHostCallback (fragment 1.2.5): a fragment's host.
package b.m.b;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

public class o {
    public void i(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    public void l(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        fragment.startActivityForResult(intent, requestCode, options);
    }
}
