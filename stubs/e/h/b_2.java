// Stands in for Kotlin's KClass (kotlin-stdlib 1.9.24).
package e.h;

public interface b_2<T> {
}
