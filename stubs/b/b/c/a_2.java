// Stands in for androidx ActionBar (appcompat 1.2.0): wraps the real one.
package b.b.c;

import androidx.appcompat.app.ActionBar;

public class a_2 {
    public final ActionBar a;

    public a_2(ActionBar bar) {
        a = bar;
    }

    public void n(boolean enabled) {
        a.setDisplayHomeAsUpEnabled(enabled);
    }

    public void o(boolean enabled) {
        a.setDisplayShowHomeEnabled(enabled);
    }

    public void f() {
        a.hide();
    }
}
