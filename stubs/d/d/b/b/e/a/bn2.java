// Stand-in for the mobile ads SDK (a built ad request).
package d.d.b.b.e.a;

public class bn2 {
    public bn2(an2 builder) {}
}
