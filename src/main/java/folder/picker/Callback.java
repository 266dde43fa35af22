/*
 * Generic interface type that declares no methods of its own.
 */
package folder.picker;

public interface Callback<T> {
}
