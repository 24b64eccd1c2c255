/*
 * Gates two AboutMyFragment actions behind runtime permissions. Each action pairs a permission
 * array with a request code: 0 for CAMERA, 1 for READ_PHONE_STATE. The WithPermissionCheck methods
 * run the action at once if it is granted, otherwise they request it. The fragment's
 * onRequestPermissionsResult then calls back here, and the result is routed by code to the action
 * or its error method.
 */
package com.jalriza.lingxin_app.Fragment;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class AboutMyFragmentPermissionsDispatcher {
  private static final int REQUEST_ONNEEDCAMERAPRIMISSION = 0;

  private static final String[] PERMISSION_ONNEEDCAMERAPRIMISSION = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_READPHONESTATE = 1;

  private static final String[] PERMISSION_READPHONESTATE = new String[] {"android.permission.READ_PHONE_STATE"};

  private AboutMyFragmentPermissionsDispatcher() {
  }

  /**
   * When requestPermissions is called, the action runs later from onRequestPermissionsResult
   * rather than here.
   */
  static void onNeedCameraPrimissionWithPermissionCheck(@NonNull AboutMyFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_ONNEEDCAMERAPRIMISSION)) {
      target.onNeedCameraPrimission();
    } else {
      target.requestPermissions(PERMISSION_ONNEEDCAMERAPRIMISSION, REQUEST_ONNEEDCAMERAPRIMISSION);
    }
  }

  static void readPhoneStateWithPermissionCheck(@NonNull AboutMyFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_READPHONESTATE)) {
      target.readPhoneState();
    } else {
      target.requestPermissions(PERMISSION_READPHONESTATE, REQUEST_READPHONESTATE);
    }
  }

  /**
   * Unknown request codes are ignored. For a known code, the action runs only if verifyPermissions
   * accepts the grant results; otherwise the matching error method runs.
   */
  static void onRequestPermissionsResult(@NonNull AboutMyFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEEDCAMERAPRIMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onNeedCameraPrimission();
      } else {
        target.onGetPermissionsError();
      }
      break;
      case REQUEST_READPHONESTATE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.readPhoneState();
      } else {
        target.readPhoneStateError();
      }
      break;
      default:
      break;
    }
  }
}
