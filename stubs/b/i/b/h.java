// Stands in for androidx NotificationCompat.Builder (core 1.3.2): the public fields are applied at a() (build).
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.app.NotificationCompat;

public class h extends NotificationCompat.Builder {
    public final Notification l = new Notification(); // icon, vibrate
    public int i_2; // colour
    public PendingIntent f; // content intent
    public boolean g = true; // show when

    public h(Context context, String channelId) {
        super(context, channelId);
    }

    public h d(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public h c(CharSequence text) {
        setContentText(text);
        return this;
    }

    public h b(boolean autoCancel) {
        setAutoCancel(autoCancel);
        return this;
    }

    public Notification a() {
        setSmallIcon(l.icon).setVibrate(l.vibrate).setColor(i_2).setContentIntent(f).setShowWhen(g);
        return build();
    }
}
