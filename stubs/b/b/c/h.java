// Stands in for androidx AppCompatActivity (appcompat 1.2.0).
package b.b.c;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import b.m.b.e_2;
import b.m.b.r;

public class h extends AppCompatActivity implements e_2 {
    public void y(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a_2 u() {
        return new a_2(getSupportActionBar());
    }

    @Override
    public r p() {
        return new r(getSupportFragmentManager());
    }
}
