/*
 * Mutable holder for an advertising identifier, which may be null, and a limit-ad-tracking flag.
 * Plain getters and setters read and write the two fields with no checks.
 */
package app.advertising;

import org.jetbrains.annotations.Nullable;

public final class AdvertisingInfo {
   @Nullable
   private String advertisingId;
   private boolean limitAdTracking;

   @Nullable
   public final String getAdvertisingId() {
      return this.advertisingId;
   }

   public final boolean getLimitAdTracking() {
      return this.limitAdTracking;
   }

   public final void setAdvertisingId(@Nullable String advertisingId) {
      this.advertisingId = advertisingId;
   }

   public final void setLimitAdTracking(boolean limitAdTracking) {
      this.limitAdTracking = limitAdTracking;
   }
}
