/*
 * Gates LoginActivity.readPhoneStatus behind the READ_PHONE_STATE and INTERNET permissions.
 * readPhoneStatusWithPermissionCheck calls it at once when both are held, and otherwise asks the
 * system with request code 2. The activity passes the answer to onRequestPermissionsResult, which
 * calls readPhoneStatus when the grants are verified and readPhoneStatusError otherwise.
 */
package com.jalriza.lingxin_app.cloud;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {

    /**
     * Links the request to its answer; results arriving with any other request code are ignored.
     */
    private static final int REQUEST_READPHONESTATUS = 2;

    static void readPhoneStatusWithPermissionCheck(@NonNull LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READPHONESTATUS)) {
            target.readPhoneStatus();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READPHONESTATUS, REQUEST_READPHONESTATUS);
        }
    }

    /**
     * Private constructor because the class only holds static helpers.
     */
    private LoginActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(@NonNull LoginActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READPHONESTATUS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.readPhoneStatus();
                } else {
                    target.readPhoneStatusError();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order and content must match in both the check and the request, since the same array is used
     * for each.
     */
    private static final String[] PERMISSION_READPHONESTATUS = new String[]{
            "android.permission.READ_PHONE_STATE",
            "android.permission.INTERNET"};
}
