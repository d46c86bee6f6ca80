/*
 * Flips the sound setting stored under On_Off between off and on and swaps the tile's background
 * to match.
 */
package unnamed;

import android.view.View;

import com.calbetix.enseipanel.R;
import com.calbetix.enseipanel.activity.MainActivity;

public final class SoundToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SoundToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than off, including the empty unset one, counts as on, so the first
        // click turns sound off.
        boolean off = !AppUtils.getPref(activity, "On_Off").equals("off");
        AppUtils.setPref(activity, "On_Off", off ? "off" : "on");
        activity.soundLayout.setBackground(ContextHelper.getDrawable(activity,
                off ? R.drawable.of_sound_background : R.drawable.sound_background));
    }
}
