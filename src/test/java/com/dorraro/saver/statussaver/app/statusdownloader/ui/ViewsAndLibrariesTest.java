/*
 * Tests the custom views by drawing them into bitmaps with native graphics and reading pixels,
 * GridRecyclerView by calling its layout-animation hook directly, and two helper libraries through
 * plain calls. bar() builds a CircularProgressBar from a hand-made attribute set and lays it out
 * at 100x100, so draw() can render it into a matching bitmap without a window. The indeterminate
 * case depends on Robolectric's paused clock, which only moves when the looper is idled for a set
 * time.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.statussaver.app.statusdownloader.R;

import folder.picker.TypeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kotlin.jvm.internal.ClassReference;

import java.time.Duration;

/** Jobs 11 and 12: the custom views and the library calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsAndLibrariesTest {

    private static CircularProgressBar bar(boolean indeterminate) {
        // Sets indeterminateOnly and indeterminate together from one flag, and sets the color
        // attribute to red.
        CircularProgressBar bar = new CircularProgressBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.indeterminateOnly, String.valueOf(indeterminate))
                .addAttribute(android.R.attr.indeterminate, String.valueOf(indeterminate))
                .addAttribute(R.attr.color, "#ff0000").build());
        // Measures and lays out at exactly 100x100 to match the bitmap draw() makes.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 100);
        return bar;
    }

    private static Bitmap draw(View view) {
        // A fresh ARGB bitmap starts fully transparent, so a pixel the view does not paint reads
        // as 0.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A quarter of progress draws the top-right quarter of the ring (radius 35) in the color attribute. */
    @Test
    public void progressBarDrawsArcForProgress() {
        CircularProgressBar bar = bar(false);
        bar.setMax(100);
        bar.setProgress(25);
        Bitmap bitmap = draw(bar);
        // With the center at (50, 50), the point (74, 25) lies about 34.7 px away, close to the 35
        // px radius in the top-right quarter; (74, 74) in the bottom-right and (25, 25) in the
        // top-left stay unpainted.
        assertEquals(Color.RED, bitmap.getPixel(74, 25));
        assertEquals(0, bitmap.getPixel(74, 74));
        assertEquals(0, bitmap.getPixel(25, 25));
    }

    /** Indeterminate drawing starts its clock on the first draw and moves the arc as time passes. */
    @Test
    public void indeterminateBarAnimates() {
        CircularProgressBar bar = bar(true);
        // startTime stays 0 until the view is first drawn.
        assertEquals(0, bar.startTime);
        Bitmap first = draw(bar);
        long started = bar.startTime;
        // Robolectric's clock is paused, so uptimeMillis still equals the value captured during
        // the draw.
        assertEquals(SystemClock.uptimeMillis(), started);
        // Moves the clock 500 ms forward so the next draw happens at a later time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Bitmap later = draw(bar);
        // Later draws keep the first start time; only the arc's position changes.
        assertEquals(started, bar.startTime);
        assertFalse(first.sameAs(later));
    }

    /** Cells are counted from the last item; without a grid manager the default parameters apply. */
    @Test
    public void gridAnimationParametersFromInvertedIndex() {
        GridRecyclerView grid = new GridRecyclerView(RuntimeEnvironment.getApplication(), null);
        grid.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 6; }
        });
        // 3 columns and 6 items make 2 rows; position i expects row i / 3 and column i % 3, so i =
        // 4 expects row 1, column 1.
        int[][] expected = {{0, 0}, {0, 1}, {0, 2}, {1, 0}, {1, 1}, {1, 2}};
        for (int i = 0; i < 6; i++) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 10);
            // Each call passes the same count of 6, matching the adapter's item count.
            grid.attachLayoutAnimationParameters(new View(grid.getContext()), params, i, 6);
            GridLayoutAnimationController.AnimationParameters cell = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            assertEquals(2, cell.rowsCount);
            assertEquals(3, cell.columnsCount);
            assertArrayEquals(expected[i], new int[]{cell.row, cell.column});
        }

        // After switching to a linear manager, the same call is expected to give the plain
        // parameter type with the index passed through.
        grid.setLayoutManager(new LinearLayoutManager(grid.getContext()));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 10);
        grid.attachLayoutAnimationParameters(new View(grid.getContext()), params, 4, 6);
        assertEquals(LayoutAnimationController.AnimationParameters.class, params.layoutAnimationParameters.getClass());
        assertEquals(4, params.layoutAnimationParameters.index);
    }

    /** Fields written by id read back in order, a skipped field is passed over, and a missing id is false. */
    @Test
    public void versionedParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        b.z.VersionedParcelParcel out = new b.z.VersionedParcelParcel(parcel);
        // Each setOutputField opens a field with that id; the value written next belongs to it.
        out.setOutputField(1);
        out.writeInt(42);
        out.setOutputField(2);
        out.writeString("status");
        out.setOutputField(3);
        out.writeBoolean(true);
        out.setOutputField(4);
        out.writeByteArray(new byte[]{7, 8});
        out.setOutputField(5);
        // A null array is written into field 5 and is expected to read back as null, not as an
        // empty array.
        out.writeByteArray(null);
        // closeField ends the last open field, so a reader can find where field 5 stops.
        out.closeField();

        // Rewinds the shared Parcel so a new reader starts from the first field.
        parcel.setDataPosition(0);
        b.z.VersionedParcelParcel in = new b.z.VersionedParcelParcel(parcel);
        assertTrue(in.readField(1));
        assertEquals(42, in.readInt());
        assertTrue(in.readField(2));
        assertEquals("status", in.readString());
        assertTrue(in.readField(3));
        assertTrue(in.readBoolean());
        assertTrue(in.readField(4));
        assertArrayEquals(new byte[]{7, 8}, in.readByteArray());
        assertTrue(in.readField(5));
        assertNull(in.readByteArray());
        // Id 6 was never written, so the search past field 5 reports false.
        assertFalse(in.readField(6));

        parcel.setDataPosition(0);
        // A fresh reader can jump straight to field 4; asking afterwards for field 2, which lies
        // earlier, returns false, because the search only moves forward.
        b.z.VersionedParcelParcel skipping = new b.z.VersionedParcelParcel(parcel);
        assertTrue(skipping.readField(4));
        assertArrayEquals(new byte[]{7, 8}, skipping.readByteArray());
        assertFalse(skipping.readField(2));
        parcel.recycle();
    }

    /** Primitive classes become their wrappers, others stay; capacities follow the 0.75 load factor. */
    @Test
    public void typeUtils() {
        // void is included and is expected to map to Void, like the eight value types.
        Class<?>[] primitives = {int.class, long.class, double.class, float.class, boolean.class, byte.class, char.class, short.class, void.class};
        Class<?>[] boxed = {Integer.class, Long.class, Double.class, Float.class, Boolean.class, Byte.class, Character.class, Short.class, Void.class};
        for (int i = 0; i < primitives.length; i++) {
            // ClassReference wraps a Java class as a Kotlin class reference, which is the form
            // javaObjectType takes.
            assertEquals(boxed[i], TypeUtils.javaObjectType(new ClassReference(primitives[i])));
        }
        assertEquals(String.class, TypeUtils.javaObjectType(new ClassReference(String.class)));

        // Each expected value matches n / 0.75 + 1 truncated: 2 gives 3, 3 gives 5, and 12 gives
        // 16 + 1 = 17. A negative input comes back unchanged, and 1 << 30 is capped at
        // Integer.MAX_VALUE.
        assertEquals(-1, TypeUtils.newCapacity(-1));
        assertEquals(3, TypeUtils.newCapacity(2));
        assertEquals(5, TypeUtils.newCapacity(3));
        assertEquals(17, TypeUtils.newCapacity(12));
        assertEquals(Integer.MAX_VALUE, TypeUtils.newCapacity(1 << 30));
    }
}
