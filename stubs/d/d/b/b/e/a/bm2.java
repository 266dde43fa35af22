// Stand-in for the mobile ads SDK (the settings manager's remote side).
package d.d.b.b.e.a;

import android.os.RemoteException;
import d.d.b.b.c.b_2;

public class bm2 {
    public void S4(ya adapterCreator) throws RemoteException {}

    public void N() throws RemoteException {}

    public void E6(String appId, b_2<?> onInitialized) throws RemoteException {}
}
