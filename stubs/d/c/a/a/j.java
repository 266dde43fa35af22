// Stands in for PhotoView (photoview 1.2.4).
package d.c.a.a;

import android.content.Context;
import uk.co.senab.photoview.PhotoView;

public class j extends PhotoView {
    public j(Context context) {
        super(context);
    }
}
