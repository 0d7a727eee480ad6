/*
 * An abstract binder base for the referrer service interface, with a transaction-code constant set
 * to 0 in its static block.
 */
package installreferrer;

import android.os.Binder;
import android.os.IInterface;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public abstract class InstallReferrerStub extends Binder implements IGetInstallReferrerService , IInterface {

  public static final int TRANSACTION_getInstallReferrer;

  static {
    TRANSACTION_getInstallReferrer = 0;
  }
}
