/*
 * Shared paints and gradient data for drawing a shadow: an ambient paint coloured from
 * ambientAlpha, a transparent path paint, and a fill spot paint whose settings seed the edge
 * paint.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.e_2;

public final class ShadowPaints {
      /**
       * Each colour array matches its position array in length, three spot stops and four ambient
       * stops, and starts zeroed.
       */
      public static final int[] spotColors = new int[3];
      public static final float[] spotPositions = new float[]{0.0F, 0.5F, 1.0F};
      public static final int[] ambientColors = new int[4];
      public static final float[] ambientPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
      public final Path shadowPath = new Path();
      public final Paint pathPaint = new Paint();
      public final Paint ambientPaint = new Paint();
      public int ambientAlpha = e_2.d(-16777216, 68);
      public int spotAlpha = e_2.d(-16777216, 20);
      public int edgeAlpha = e_2.d(-16777216, 0);
      public final Paint spotPaint;
      public final Paint edgePaint;

   public ShadowPaints() {
      this.ambientPaint.setColor(this.ambientAlpha);
      this.pathPaint.setColor(Color.TRANSPARENT);
      this.spotPaint = new Paint(4);
      this.spotPaint.setStyle(Paint.Style.FILL);
      // The copy constructor takes over spotPaint's settings, so edgePaint starts as the same fill
      // paint but changes independently.
      this.edgePaint = new Paint(this.spotPaint);
   }
}
