/*
 * A headless activity that requests the runtime permissions passed in its intent and finishes as
 * soon as the system answers, whatever the answer is.
 */
package permissions;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Asks for the permissions listed in the "permissions" extra (an ArrayList of names), then closes.
 * Its callers check the grant again the next time they need it.
 */
public final class PermissionsActivity extends Activity {
    private static final int REQUEST_CODE = 6739;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<?> permissions = (ArrayList<?>) getIntent().getSerializableExtra("permissions");
        // With nothing to ask for, the activity closes at once instead of showing an empty
        // request.
        if (permissions == null || permissions.isEmpty()) {
            finish();
            return;
        }
        // Every element must be a String, or the copy into the String array throws
        // ArrayStoreException.
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes for any request code and any grant result.
        finish();
    }
}
