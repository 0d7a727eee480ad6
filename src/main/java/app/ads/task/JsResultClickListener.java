/*
 * Acts as a dialog button listener that passes a WebView JsResult, the clicked dialog and the
 * button id to one of three static Ua methods.
 */
package app.ads.task;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Ua;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
  // Selects which action onClick() performs.
  public final int kind;
  public final JsResult result;

  public JsResultClickListener(final JsResult result, final int value) {
    kind = value;
    this.result = result;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
  // kind 0 calls Ua.b, 1 calls Ua.c, and any other value calls Ua.a. which is forwarded unchanged
  // from DialogInterface.
  switch (kind) {
    case 0:
      Ua.b(result, dialog, which);
      break;
    case 1:
      Ua.c(result, dialog, which);
      break;
    default:
      Ua.a(result, dialog, which);
      break;
  }
  }
}
