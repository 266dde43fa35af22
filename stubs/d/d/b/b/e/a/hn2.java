// Stand-in for the mobile ads SDK (an initialization status).
package d.d.b.b.e.a;

public class hn2 {
    public hn2(en2 manager) {}
}
