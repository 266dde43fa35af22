// Stand-in for ExoPlayer 2.7.3 (ConcatenatingMediaSource): the player takes each change later, on the main looper.
package d.d.b.a.l0;

import android.os.Handler;
import android.os.Looper;
import d.d.b.a.y;
import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final List<i> e = new ArrayList<>();
    public y p; // the player it is prepared in

    public void g(int index, i source, Runnable done) {
        e.add(index, source);
        a(index, 1, done);
    }

    public void B(int index, Runnable done) {
        e.remove(index);
        a(index, -1, done);
    }

    void a(int index, int k, Runnable done) {
        y q = p;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (q != null && q == p) q.a(index, k);
            if (done != null) done.run();
        });
    }
}
