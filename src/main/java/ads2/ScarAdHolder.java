/*
 * Base for the ad holders, carrying an optional load listener that load callbacks notify.
 */
package ads2;

import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;

public abstract class ScarAdHolder {
    public IScarLoadListener loadListener;
}
