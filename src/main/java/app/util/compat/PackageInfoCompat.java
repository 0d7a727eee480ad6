/*
 * Looks up the app's own PackageInfo through the PackageInfoFlags overload, available from API 33.
 * Flags 0 request no extra sections, and a missing package surfaces as NameNotFoundException.
 */
package app.util.compat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.DoNotInline;

public abstract class PackageInfoCompat {
    @DoNotInline
    public static PackageInfo getPackageInfo(PackageManager manager, Context context) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }
}
