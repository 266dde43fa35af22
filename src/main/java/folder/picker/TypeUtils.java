/*
 * Two helpers: javaObjectType turns a Kotlin class reference into its Java class, boxing primitive
 * types, and newCapacity turns an expected entry count into a hash map capacity.
 */
package folder.picker;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class TypeUtils {
    /**
     * Returns the Java class of the given Kotlin class, boxed if it is a primitive type.
     */
    public static final <T> Class<T> javaObjectType(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
        // Requires the KClass to be a ClassReference; any other implementation throws
        // ClassCastException.
        Class cls = ((ClassReference) kClass).getJClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        String name = cls.getName();
        // All nine primitive names appear here; for example int gives Integer.class and void gives
        // Void.class.
        switch (name) {
            case "double":
                cls = Double.class;
                break;
            case "int":
                cls = Integer.class;
                break;
            case "byte":
                cls = Byte.class;
                break;
            case "char":
                cls = Character.class;
                break;
            case "long":
                cls = Long.class;
                break;
            case "void":
                cls = Void.class;
                break;
            case "boolean":
                cls = Boolean.class;
                break;
            case "float":
                cls = Float.class;
                break;
            case "short":
                cls = Short.class;
                break;
            default:
                break;
        }
        return cls;
    }

    /**
     * Capacity for a hash map that is expected to hold the given number of entries.
     */
    public static final int newCapacity(int expectedSize) {
        // Negative sizes come back unchanged.
        if (expectedSize >= 0) {
            // Small sizes just add one: 0 gives 1, and 2 gives 3.
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                // Divides by the 0.75 load factor and adds one: 12 gives 17, so 12 entries fit
                // before a resize.
                expectedSize = (int) (expectedSize / 0.75f + 1.0f);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }
}
