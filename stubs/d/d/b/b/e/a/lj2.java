// Stand-in for the mobile ads SDK (the AdListener's remote wrapper).
package d.d.b.b.e.a;

import d.d.b.b.a.c_2;

public class lj2 {
    public final c_2 a;

    public lj2(c_2 listener) {
        a = listener;
    }
}
