// Stand-in for androidx.appcompat's AppCompatActivity.
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
}
