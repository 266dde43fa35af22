// Stand-in for the mobile ads SDK (the ad loader builder, and the loader it builds).
package d.d.b.b.e.a;

import android.os.RemoteException;
import com.google.android.gms.ads.LoadAdError;

public class el2 {
    lj2 a;

    public void p5(p5 nativeListener) throws RemoteException {}

    public void B0(lj2 listener) throws RemoteException {
        a = listener;
    }

    public el2 n4() throws RemoteException { // build
        return this;
    }

    public void f1(sj2 request) throws RemoteException { // load
        LoadAdError.postNoFill(e -> { if (a != null) a.a.onAdFailedToLoad(e); });
    }
}
