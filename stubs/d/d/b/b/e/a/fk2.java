// Stand-in for the mobile ads SDK (the client factory).
package d.d.b.b.e.a;

public class fk2 {}
