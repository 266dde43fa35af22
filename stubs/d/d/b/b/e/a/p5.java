// Stand-in for the mobile ads SDK (the native-ad loaded listener's remote wrapper).
package d.d.b.b.e.a;

import d.d.b.b.a.x.k;

public class p5 {
    public p5(k.a_2 listener) {}
}
