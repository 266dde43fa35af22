package b.z;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * {@link VersionedParcel} implementation overriding record/replay methods
 * to write/read data into/from a {@link Parcel}.
 */
public class VersionedParcelParcel extends VersionedParcel {
    public final Parcel parcel;
    /**
     * First position of this instance's window.
     */
    public final int offset;
    /**
     * Reading stops at this position.
     */
    public final int end;
    /**
     * Grows by two spaces per nesting level and is only passed on here.
     */
    public final String prefix;

    // Id of the field currently being written, or -1.
    public int currentField = -1;
    public VersionedParcelParcel(Parcel p) {
        // A top-level instance covers the parcel from its current position to its data size, with
        // fresh caches.
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }


    /**
     * Nested instances share the parcel and the three caches. Only the start..end window and the
     * read cursor differ.
     */
    public VersionedParcelParcel(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                           ArrayMap<String, Class> cache) {
        // The caches go to the superclass, which nested instances share.
        super(readCache, writeCache, cache);
        this.parcel = parcel;
        offset = start;
        this.end = end;
        nextRead = offset;
        this.prefix = prefix;
    }

    @Override
    public byte[] readByteArray() {
        // Layout is this length, then Parcel.writeByteArray's own length and bytes. A length of -1,
        // as writeByteArray() writes for null, returns null.
        int baLength = parcel.readInt();

        if (baLength < 0) {
            return null;
        } else {
            // A length of 0 gives an empty array, not null.
            byte[] ba = new byte[baLength];
            // Parcel.readByteArray checks this array's size against the length it stored itself.
            parcel.readByteArray(ba);
            return ba;
        }
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero int reads as true, and writeBoolean() writes only 1 or 0.
        return parcel.readInt() != 0;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelable classes are loaded with this class's loader.
        return parcel.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }

    @Override
    public CharSequence readCharSequence() {
        // Pairs with TextUtils.writeToParcel in writeCharSequence(), spans included.
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            // The extra length lets readByteArray() detect null (-1) and size the array first.
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence s) {
        TextUtils.writeToParcel(s, parcel, 0);
    }

    @Override
    public void writeInt(int i) {
        parcel.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        // Written with flags 0.
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String s) {
        parcel.writeString(s);
    }
    // Start position of each written field, by field id.
    public final SparseIntArray positionLookup = new SparseIntArray();
    /**
     * Read cursor at the next field header. The constructor sets it to offset.
     */
    public int nextRead = 0;
    /**
     * Id of the last header read by readField(), or -1 until one is read.
     */
    public int readFieldId = -1;
    // Fields store their size at their start position, so we can overwrite this slot once the
    // field is complete, and thus use the size that is known when the field is written only.

    /**
     * Start a new field with the associated id (from {@code fieldId}) to write to.
     *
     * @param fieldId ID of the field to start writing to.
     */
    @Override
    public void setOutputField(int fieldId) {
        // Closing the previous field first fixes its size as soon as the next field starts. The
        // last field still needs its own closeField().
        closeField();
        currentField = fieldId;

        // The start is recorded before the header, so closeField() can patch the size there.
        positionLookup.put(currentField, parcel.dataPosition());
        // Placeholder size that closeField() patches later. The header is size then id, 8 bytes.
        parcel.writeInt(0);
        // Size then id, the order readField() reads them in.
        parcel.writeInt(fieldId);
    }

    /**
     * Mark the end of writing to the current field.
     */
    @Override
    public void closeField() {
        int pos = currentField;
        // closeField() is a "no-op" if we have not called setOutputField()
        if (pos >= 0) {
            int startPos = positionLookup.get(pos);
            // The end of the field's data, restored after the patch.
            int currentPos = parcel.dataPosition();

            // Overwrite the size (empty so far) at the start of the field
            parcel.setDataPosition(startPos);
            // The size includes the 8-byte header. A field started at 100 holding one int ends at
            // 112, so 12 is stored.
            parcel.writeInt(currentPos - startPos);

            // Back to the end of the field
            parcel.setDataPosition(currentPos);
        }
    }

    /**
     * Create a new sub {@link VersionedParcel} parcel to be used for storing nested objects.
     *
     * @return {@link VersionedParcel} object to be used for storing nested objects.
     */
    @Override
    public VersionedParcel createSubParcel() {
        // The child window starts here. It ends at end while no field has been read (nextRead ==
        // offset), else at nextRead. Each level adds two spaces to the prefix.
        return new VersionedParcelParcel(parcel, parcel.dataPosition(),
                nextRead == offset ? end : nextRead,
                prefix + "  ", readCache, writeCache, parcelizerCache);
    }

    /**
     * On true, the parcel sits just after the field's header, where its data starts.
     */
    @Override
    public boolean readField(int fieldId) {
        // nextRead only moves forward, so a field before it is not found again.
        while (nextRead < end) {
            // The header read on an earlier call may already be the wanted one.
            if (readFieldId == fieldId) {
                return true;
            } else {
                if (String.valueOf(readFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }

                // Jumps to the next header and skips whatever of the previous field was not read.
                parcel.setDataPosition(nextRead);

                int size = parcel.readInt();
                // The parcel now sits at this field's data.
                readFieldId = parcel.readInt();

                // Adding the stored size, header included, moves nextRead to the next field header.
                nextRead += size;
            }
        }
        // Also true when the last header read in the window carries this id.
        return readFieldId == fieldId;
    }
}
