// Stands in for androidx AlertDialog (appcompat 1.2.0) with its Builder (a_2) and AlertController.AlertParams.
package b.b.c;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog {
    public g_2(Context context) {
        super(context);
    }

    public Button c(int which) {
        return getButton(which);
    }

    public static class AlertParams {
        public Context a;
        public CharSequence d; // title
        public CharSequence f; // message
        public CharSequence g; // positive
        public DialogInterface.OnClickListener h;
        public CharSequence i; // negative
        public DialogInterface.OnClickListener j;
        public CharSequence k; // neutral
        public DialogInterface.OnClickListener l;
        public boolean m = true; // cancelable
        public int q; // view layout id
        public View r; // view
    }

    public static class a_2 {
        public final AlertParams a = new AlertParams();

        public a_2(Context context) {
            a.a = context;
        }

        public a_2 b(View view) {
            a.r = view;
            a.q = 0;
            return this;
        }

        public g_2 a() {
            AlertParams p = a;
            g_2 d = new g_2(p.a);
            d.setTitle(p.d);
            d.setMessage(p.f);
            d.setButton(BUTTON_POSITIVE, p.g, p.h);
            d.setButton(BUTTON_NEGATIVE, p.i, p.j);
            d.setButton(BUTTON_NEUTRAL, p.k, p.l);
            d.setView(p.q != 0 ? LayoutInflater.from(d.getContext()).inflate(p.q, null) : p.r);
            d.setCancelable(p.m);
            if (p.m) d.setCanceledOnTouchOutside(true);
            return d;
        }
    }
}
