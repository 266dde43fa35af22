// Stands in for androidx ArrayMap (collection 1.1.0).
package b.f;

import androidx.collection.ArrayMap;

public class a_2<K, V> extends ArrayMap<K, V> {
}
