// Stand-in for androidx.appcompat's AlertController.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /**
     * Has no constructor taking a Context, unlike androidx's AlertParams, which needs one.
     */
    public static class AlertParams {
        public CharSequence mTitle, mMessage, mPositiveButtonText;
        public boolean mCancelable = true;
        public DialogInterface.OnClickListener mPositiveButtonListener;
    }
}
