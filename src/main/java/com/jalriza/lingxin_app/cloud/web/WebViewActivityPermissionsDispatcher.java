/*
 * Gates the QR scanner behind the CAMERA runtime permission. WebViewActivity calls
 * getCameraPermissionSuccessWithPermissionCheck, which opens the scanner at once if the permission
 * is held, or asks the system. The activity forwards the answer to onRequestPermissionsResult,
 * which picks the success or error method from the grant results.
 */
package com.jalriza.lingxin_app.cloud.web;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

 final class WebViewActivityPermissionsDispatcher {
    /**
     * Identifies this permission prompt; results with any other request code are ignored.
     */
    private static final int REQUEST_GETCAMERAPERMISSIONSUCCESS = 8;

    private static final String[] PERMISSION_GETCAMERAPERMISSIONSUCCESS = new String[] {"android.permission.CAMERA"};

    private WebViewActivityPermissionsDispatcher() {
    }

    static void getCameraPermissionSuccessWithPermissionCheck(WebViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCAMERAPERMISSIONSUCCESS)) {
            target.getCameraPermissionSuccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERAPERMISSIONSUCCESS, REQUEST_GETCAMERAPERMISSIONSUCCESS);
        }
    }

    static void onRequestPermissionsResult(WebViewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCAMERAPERMISSIONSUCCESS:
                // verifyPermissions judges the grant results. If they pass, the scanner opens;
                // otherwise a toast reports the failure.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getCameraPermissionSuccess();
                } else {
                    target.getCameraPermissionError();
                }
                break;
            default:
                break;
        }
    }
}
