/*
 * Responds to the result of a request for several runtime permissions. When every requested
 * permission is granted it opens the OldVideoCamera screen from the given MainActivity; otherwise
 * it shows a long toast with the permission message and stays on the current screen.
 */
package app.camera.ui;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.R;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.MainActivity;
import maa.timewarpscan.timewarpeffect.warpscan.slitscan.facescanner.ui.activities.OldVideoCamera;

public class CameraPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public CameraPermissionListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
      if (report.areAllPermissionsGranted()) {
        activity.startActivity(new Intent(activity, OldVideoCamera.class));
      } else {
        ToastUtils.showLong(
            StringUtils.getString(
                R.string.permission_msg));
      }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
      // Continues the request without showing any explanation, so the system permission prompt
      // appears again right away.
      token.continuePermissionRequest();
    }
  }
