// Stands in for androidx VersionedParcel (versionedparcelable): the base that b.z.VersionedParcelParcel fills in.
package b.z;

import android.os.Parcelable;
import androidx.collection.ArrayMap;
import java.lang.reflect.Method;

/**
 * Declares only the abstract primitives; the androidx class also has concrete overloads taking a
 * field id, which call setOutputField or readField first.
 */
public abstract class VersionedParcel {
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> parcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> cache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        parcelizerCache = cache;
    }

    public abstract void closeField();

    public abstract VersionedParcel createSubParcel();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract boolean readField(int fieldId);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void setOutputField(int fieldId);

    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] b);

    public abstract void writeCharSequence(CharSequence s);

    public abstract void writeInt(int i);

    public abstract void writeParcelable(Parcelable p);

    public abstract void writeString(String s);
}
