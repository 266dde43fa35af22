// Stand-in for the mobile ads SDK (FullScreenContentCallback).
package d.d.b.b.a;

public abstract class l {
    public void a() {} // dismissed

    public void b(a_2 error) {} // failed to show

    public void c() {} // shown
}
