/*
 * Gates a subclass's work on READ_PHONE_STATE: onCreate runs the view hook, then calls
 * onRequestPermissionSuccess at once if the permission is already held, or asks for it and lets
 * onRequestPermissionsResult call that hook on a grant or finish the activity otherwise.
 */
package com.dormetix.warofrafts;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for the phone state permission before the screen goes on. Subclasses set up their views in
 * onBeforeRequestPermission and start their work in onRequestPermissionSuccess.
 */
public class BaseActivity extends Activity {

    private static final int REQUEST_PHONE_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the check, so the views exist in both branches, even while the dialog is up.
        onBeforeRequestPermission(savedInstanceState);
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            onRequestPermissionSuccess();
        } else {
            // Answered later, in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PHONE_STATE) {
            return;
        }
        // The user refused: the screen closes, since its work needs the permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onRequestPermissionSuccess();
        } else {
            // An empty grantResults, as for a cancelled request, also ends here.
            finish();
        }
    }

    protected void onBeforeRequestPermission(Bundle savedInstanceState) {
    }

    protected void onRequestPermissionSuccess() {
    }
}
