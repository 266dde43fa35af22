// Stand-in for the mobile ads SDK (its client singletons).
package d.d.b.b.e.a;

public class qk2 {
    public static final qk2 j = new qk2();
    public final fk2 b = new fk2();
    public final l0 f = new l0();
}
