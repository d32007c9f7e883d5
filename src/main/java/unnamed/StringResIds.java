package unnamed;

import com.nature.cam.edit.R;

/**
 * String resources the ad code reads by id.
 */
public class StringResIds {
    /** The AdMob app id; "A" (the value shipped here) means none is set. */
    public static final int ADMOB_APP_ID = R.string.admob_app_id;
}
