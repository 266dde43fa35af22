// Stands in for androidx VersionedParcel (versionedparcelable): the base that b.z.b_2 fills in.
package b.z;

import android.os.Parcelable;
import androidx.collection.ArrayMap;
import java.lang.reflect.Method;

public abstract class a_2 {
    public final ArrayMap<String, Method> a; // read cache
    public final ArrayMap<String, Method> b; // write cache
    public final ArrayMap<String, Class> c; // parcelizer classes

    public a_2(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> cache) {
        a = readCache;
        b = writeCache;
        c = cache;
    }

    public abstract void a(); // close field

    public abstract a_2 b(); // sub parcel

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    public abstract boolean i(int fieldId); // read field

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    public abstract void p(int fieldId); // write field

    public abstract void q(boolean val);

    public abstract void r(byte[] b);

    public abstract void s(CharSequence s);

    public abstract void t(int i);

    public abstract void u(Parcelable p);

    public abstract void v(String s);
}
