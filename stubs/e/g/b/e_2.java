// Stands in for Kotlin's Intrinsics (kotlin-stdlib 1.9.24).
package e.g.b;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
