// Stand-in for the mobile ads SDK (the mediation adapter creator).
package d.d.b.b.e.a;

public class ya {}
