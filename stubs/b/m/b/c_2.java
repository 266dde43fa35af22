// Stands in for androidx DialogFragment (fragment 1.2.5).
package b.m.b;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class c_2 extends DialogFragment {
    public boolean G; // set by F

    public void F(Activity activity) {
    }

    public Dialog z0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public FragmentActivity f() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) F((Activity) context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return z0(savedInstanceState);
    }
}
