/*
 * Serves as a dialog button listener for two different uses. For kinds 0 and 1, target is a
 * WebView GeolocationPermissions.Callback handed to Ua with origin, the dialog and the button. For
 * all other kinds, target is a LanguageSelectionActivity whose deleteLangAndCancel receives the
 * same values.
 */
package app.ads.task;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Ua;

import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity;

public final class PermissionClickListener
    implements DialogInterface.OnClickListener {
  // Selects which action onClick() performs.
  public final int kind;
  /**
   * Typed as Object because its real class depends on kind. A wrong pairing throws
   * ClassCastException on click, not at construction.
   */
  public final Object target;
  public final String origin;

  public PermissionClickListener(final Object target, final String origin, final int kind) {
    this.kind = kind;
    this.target = target;
    this.origin = origin;
  }

  @Override
  public final void onClick(
      final DialogInterface dialog, final int which) {
    switch (kind) {
      case 0:
        Ua.a((GeolocationPermissions.Callback) target, origin, dialog, which);
        break;
      case 1:
        Ua.b((GeolocationPermissions.Callback) target, origin, dialog, which);
        break;
      default:
        LanguageSelectionActivity.deleteLangAndCancel(
            (LanguageSelectionActivity) target, origin, dialog, which);
        break;
    }
  }
}
