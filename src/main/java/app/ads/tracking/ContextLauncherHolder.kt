/*
 * Pairs an AdTrackerSupplier with a result launcher, both held unchanged.
 */
package app.ads.tracking

import androidx.activity.result.b

class ContextLauncherHolder(val context: AdTrackerSupplier, val resultLauncher: b)
