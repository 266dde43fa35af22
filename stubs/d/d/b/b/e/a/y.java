// Stand-in for the mobile ads SDK (a flag).
package d.d.b.b.e.a;

public class y<T> {
    final T a;

    y(T value) {
        a = value;
    }
}
