// Stand-in for the mobile ads SDK (ObjectWrapper).
package d.d.b.b.c;

public class b_2<T> {
    public b_2(T object) {}
}
