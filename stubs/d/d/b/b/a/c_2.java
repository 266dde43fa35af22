// Stand-in for the mobile ads SDK (AdListener).
package d.d.b.b.a;

public abstract class c_2 {
    public void A() {} // loaded

    public void D() {} // opened

    public void p() {} // closed

    public void v(n error) {} // failed to load
}
