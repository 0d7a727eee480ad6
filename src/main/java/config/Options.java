/*
 * Holds two immutable flags, isCreatedAtStart and override, and compares them by value.
 */
package config;

public final class Options {

  public Options(int defaultsMask, boolean isCreatedAtStart, boolean override) {
    // Each set bit in defaultsMask forces its flag to false, whatever was passed in. For example,
    // mask 3 clears both flags, and mask 0 keeps both arguments.
    if ((defaultsMask & 1) != 0) isCreatedAtStart = false;
    if ((defaultsMask & 2) != 0) override = false;
    this.isCreatedAtStart = isCreatedAtStart;
    this.override = override;
  }
  @Override public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Options)) return false;
    Options options = (Options) obj;
    return isCreatedAtStart == options.isCreatedAtStart && override == options.override;
  }

  public final int hashCode() {
    // Computes (a*31 + b)*31. For example, isCreatedAtStart true and override false gives 31*31 =
    // 961.
    return (((isCreatedAtStart ? 1 : 0) * 31) + (override ? 1 : 0)) * 31;
  }

  public final String toString() {
    // isExtraDefinition is printed as a constant false and plays no part in equals or hashCode.
    return "Options(isCreatedAtStart=" + isCreatedAtStart + ", override=" + override + ", isExtraDefinition=" + false + ')';
  }

  public final boolean isCreatedAtStart;

  public final boolean override;
}
