/*
 * Gates four MyProgram actions behind the external storage read and write permissions. Each
 * WithPermissionCheck method calls its action at once when both are granted; otherwise it requests
 * them under its own request code, 3 to 6. MyProgram has to pass its permission result to
 * onRequestPermissionsResult. That method matches the code and runs the deferred action only when
 * the permissions were granted, so a denial does nothing.
 */
package com.jalriza.lingxin_app.Business;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyProgramPermissionsDispatcher {

    private static final int REQUEST_ADDSAMEAREAIMAGE = 3;

    private static final String[] PERMISSION_ADDSAMEAREAIMAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Never instantiated; only the static members are used.
     */
    private MyProgramPermissionsDispatcher() {
    }

    static void addSameAreaImageWithPermissionCheck(MyProgram target) {
        // Both permissions must already be held; if either is missing, both are requested
        // together.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ADDSAMEAREAIMAGE)) {
            target.addSameAreaImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ADDSAMEAREAIMAGE, REQUEST_ADDSAMEAREAIMAGE);
        }
    }

    /**
     * Codes this class never issued fall to default and are ignored, so every result can be
     * forwarded here.
     */
    static void onRequestPermissionsResult(MyProgram target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ADDSAMEAREAIMAGE:
                // The action runs only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.addSameAreaImage();
                }
                break;
            case REQUEST_CHECKREADEXTERNALSTORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkReadExternalStorage();
                }
                break;
            case REQUEST_CHECKREADSTORAGEMIXPLAY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkReadStorageMixplay();
                }
                break;
            case REQUEST_CHECKREADSTORAGEVIDEO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkReadStorageVideo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each request code must differ from the others so the result switch can send each answer to
     * the right action.
     */
    private static final int REQUEST_CHECKREADEXTERNALSTORAGE = 4;

    private static final String[] PERMISSION_CHECKREADEXTERNALSTORAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Same pattern as addSameAreaImageWithPermissionCheck, with its own code, so the result leads
     * to checkReadExternalStorage.
     */
    static void checkReadExternalStorageWithPermissionCheck(MyProgram target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKREADEXTERNALSTORAGE)) {
            target.checkReadExternalStorage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADEXTERNALSTORAGE, REQUEST_CHECKREADEXTERNALSTORAGE);
        }
    }

    private static final int REQUEST_CHECKREADSTORAGEVIDEO = 6;

    private static final String[] PERMISSION_CHECKREADSTORAGEVIDEO = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Same pattern, its code leading back to checkReadStorageVideo.
     */
    static void checkReadStorageVideoWithPermissionCheck(MyProgram target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKREADSTORAGEVIDEO)) {
            target.checkReadStorageVideo();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADSTORAGEVIDEO, REQUEST_CHECKREADSTORAGEVIDEO);
        }
    }

    private static final int REQUEST_CHECKREADSTORAGEMIXPLAY = 5;

    private static final String[] PERMISSION_CHECKREADSTORAGEMIXPLAY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Same pattern, its code leading back to checkReadStorageMixplay.
     */
    static void checkReadStorageMixplayWithPermissionCheck(MyProgram target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKREADSTORAGEMIXPLAY)) {
            target.checkReadStorageMixplay();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADSTORAGEMIXPLAY, REQUEST_CHECKREADSTORAGEMIXPLAY);
        }
    }
}
