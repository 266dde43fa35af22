// Stands in for Kotlin's ClassReference (kotlin-stdlib 1.9.24): wraps the real one.
package e.g.b;

import kotlin.jvm.internal.ClassReference;

public final class b_2 implements e.h.b_2<Object> {
    public final ClassReference b;

    public b_2(Class<?> jClass) {
        b = new ClassReference(jClass);
    }

    public Class<?> a() {
        return b.getJClass();
    }
}
