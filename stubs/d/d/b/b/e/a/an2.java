// Stand-in for the mobile ads SDK (the request builder's state).
package d.d.b.b.e.a;

import java.util.HashSet;

public class an2 {
    public final HashSet<String> d = new HashSet<>(); // test device ids
}
