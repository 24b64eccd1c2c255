/*
 * Requests external storage read and write access for SplashActivity and routes the outcome back
 * to it. If the permissions are already held, or granted under request code 7,
 * needReadSdcardPermission is called; otherwise getReadWriteSdcardPermissionFail is called.
 */
package com.jalriza.lingxin_app;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  private SplashActivityPermissionsDispatcher() {
  }

  private static final String[] PERMISSION_NEEDREADSDCARDPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * This code ties the request to its result; results carrying any other request code are ignored.
   */
  private static final int REQUEST_NEEDREADSDCARDPERMISSION = 7;

  static void needReadSdcardPermissionWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDREADSDCARDPERMISSION)) {
      target.needReadSdcardPermission();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDREADSDCARDPERMISSION, REQUEST_NEEDREADSDCARDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDREADSDCARDPERMISSION:
        // verifyPermissions decides success from the grant results alone; the permission names are
        // not passed in.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needReadSdcardPermission();
        } else {
            target.getReadWriteSdcardPermissionFail();
        }
        break;
      default:
        break;
    }
  }
}
