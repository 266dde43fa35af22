// Stand-in for the mobile ads SDK (AdError).
package d.d.b.b.a;

public class a_2 {
    public final int a;
    public final String b, c;

    public a_2(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }
}
