// Stand-in for the mobile ads SDK (ObjectWrapper).
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public ObjectWrapper(T object) {}
}
