// Stand-in for the mobile ads SDK (UnifiedNativeAd).
package d.d.b.b.a.x;

public abstract class k {
    public abstract void a(); // destroy

    public interface a_2 {
        void a(k ad); // loaded
    }
}
