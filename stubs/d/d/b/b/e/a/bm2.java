// Stand-in for the mobile ads SDK (the settings manager's remote side).
package d.d.b.b.e.a;

import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public class bm2 {
    public void S4(ya adapterCreator) throws RemoteException {}

    public void N() throws RemoteException {}

    public void E6(String appId, ObjectWrapper<?> onInitialized) throws RemoteException {}
}
