/*
 * A client-side binder proxy that sends a Bundle to the install-referrer service in one
 * synchronous transaction and reads a Bundle back from the reply.
 */
package installreferrer;

import binderutil.ParcelHelper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class InstallReferrerProxy implements IGetInstallReferrerService , IInterface {

  public final IBinder binder;

  public InstallReferrerProxy(IBinder remote) {
    this.binder = remote;
  }

  public final IBinder asBinder() {
    return this.binder;
  }

  public final Bundle c(Bundle bundle) throws RemoteException {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    int helperFlag = ParcelHelper.initFlag;
    // Writes the marker 1 before the bundle to show it is present, so bundle must not be null.
    data.writeInt(1);
    bundle.writeToParcel(data, 0);
    Parcel reply = Parcel.obtain();
    try {
      this.binder.transact(1, data, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      // On a runtime failure the reply parcel is recycled before the exception is rethrown. The
      // finally block always recycles the data parcel.
      reply.recycle();

      throw e;
    } finally {
      data.recycle();
    }
    // A leading 0 in the reply means no bundle was sent back, so the result is null.
    Bundle result = (Bundle)(reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply));
    reply.recycle();
    return result;
  }
}
