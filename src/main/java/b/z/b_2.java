package b.z;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * {@link a_2} implementation overriding record/replay methods
 * to write/read data into/from a {@link Parcel}.
 */
public class b_2 extends a_2 {
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;

    // Id of the field currently being written, or -1.
    public int i = -1;
    public b_2(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }


    /**
     * Nested instances share the parcel and the three caches. Only the start..end window and the
     * read cursor differ.
     */
    public b_2(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                           ArrayMap<String, Class> cache) {
        super(readCache, writeCache, cache);
        this.e = parcel;
        f = start;
        g = end;
        j = f;
        h = prefix;
    }

    @Override
    public byte[] g() {
        // Layout is this length, then writeByteArray's own length and bytes. A length of -1, as
        // r() writes for null, returns null.
        int baLength = e.readInt();

        if (baLength < 0) {
            return null;
        } else {
            byte[] ba = new byte[baLength];
            e.readByteArray(ba);
            return ba;
        }
    }

    @Override
    public boolean f() {
        // Any nonzero int reads as true, and q() writes only 1 or 0.
        return e.readInt() != 0;
    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public String n() {
        return e.readString();
    }

    @Override
    public void q(boolean val) {
        e.writeInt(val ? 1 : 0);
    }

    @Override
    public void r(byte[] b) {
        if (b != null) {
            e.writeInt(b.length);
            e.writeByteArray(b);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence s) {
        TextUtils.writeToParcel(s, e, 0);
    }

    @Override
    public void t(int i) {
        e.writeInt(i);
    }

    @Override
    public void u(Parcelable p) {
        e.writeParcelable(p, 0);
    }

    @Override
    public void v(String s) {
        e.writeString(s);
    }
    // Start position of each written field, by field id.
    public final SparseIntArray d_4 = new SparseIntArray();
    /**
     * Read cursor at the next field header. The constructor sets it to f.
     */
    public int j = 0;
    /**
     * Id of the last header read by i(), or -1 until one is read.
     */
    public int k = -1;
    // Fields store their size at their start position, so we can overwrite this slot once the
    // field is complete, and thus use the size that is known when the field is written only.

    /**
     * Start a new field with the associated id (from {@code fieldId}) to write to.
     *
     * @param fieldId ID of the field to start writing to.
     */
    @Override
    public void p(int fieldId) {
        // Closing the previous field first fixes its size as soon as the next field starts. The
        // last field still needs its own a().
        a();
        i = fieldId;

        d_4.put(i, e.dataPosition());
        // Placeholder size that a() patches later. The header is size then id, 8 bytes.
        e.writeInt(0);
        e.writeInt(fieldId);
    }

    /**
     * Mark the end of writing to the current field.
     */
    @Override
    public void a() {
        int pos = i;
        // a() is a "no-op" if we have not called p()
        if (pos >= 0) {
            int startPos = d_4.get(pos);
            int currentPos = e.dataPosition();

            // Overwrite the size (empty so far) at the start of the field
            e.setDataPosition(startPos);
            // The size includes the 8-byte header. A field started at 100 holding one int ends at
            // 112, so 12 is stored.
            e.writeInt(currentPos - startPos);

            // Back to the end of the field
            e.setDataPosition(currentPos);
        }
    }

    /**
     * Create a new sub {@link a_2} parcel to be used for storing nested objects.
     *
     * @return {@link a_2} object to be used for storing nested objects.
     */
    @Override
    public a_2 b() {
        // The child window starts here. It ends at g while no field has been read (j == f), else
        // at j. Each level adds two spaces to the prefix.
        return new b_2(e, e.dataPosition(),
                j == f ? g : j,
                h + "  ", a, b, c);
    }

    @Override
    public boolean i(int fieldId) {
        while (j < g) {
            if (k == fieldId) {
                return true;
            } else {
                if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }

                e.setDataPosition(j);

                int size = e.readInt();
                k = e.readInt();

                // Adding the stored size, header included, moves j to the next field header.
                j += size;
            }
        }
        // Also true when the last header read in the window carries this id.
        return k == fieldId;
    }
}
