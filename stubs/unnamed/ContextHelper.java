// Stand-in for androidx.core's ContextCompat.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextHelper {
    public static Drawable getDrawable(Context context, int id) {
        // Unlike ContextCompat, which falls back below API 21, this always calls
        // Context.getDrawable.
        return context.getDrawable(id);
    }
}
