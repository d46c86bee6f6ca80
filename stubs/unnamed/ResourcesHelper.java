// Stand-in for androidx.core's ResourcesCompat.
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesHelper {
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        // Unlike ResourcesCompat, which drops the theme below API 21, this always calls the themed
        // Resources.getDrawable.
        return resources.getDrawable(id, theme);
    }
}
