/*
 * Base activity that asks for runtime permissions and calls permissionSuccess only when every
 * requested permission is granted. requestPermission stores the request code and drops the
 * permissions already held. It then either calls permissionSuccess at once or asks the system.
 * onRequestPermissionsResult matches the stored code and checks every result. Subclasses override
 * permissionSuccess; a denial produces no callback.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public abstract class MPermissionsActivity extends AppCompatActivity {

    /**
     * Holds the code of the latest request. Each requestPermission call overwrites it, so results
     * that arrive for an earlier code are ignored.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;

    /**
     * 请求权限，全部已授权时直接回调 permissionSuccess
     *
     * @param permissions 请求的权限
     * @param requestCode 请求权限的请求码
     */
    public void requestPermission(String[] permissions, int requestCode) {
        this.REQUEST_CODE_PERMISSION = requestCode;
        List<String> needPermissions = getDeniedPermissions(permissions);
        if (needPermissions.isEmpty()) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            // This line is reached only when the list is non-empty, which getDeniedPermissions
            // allows only on Android M or later.
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        // Below Android M, permissions are granted at install, so an empty list is returned and
        // the caller succeeds at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return needRequestPermissionList;
        }
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * 确认所有的权限是否都已授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array, as for an interrupted request, counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限成功
     */
    public void permissionSuccess(int requestCode) {
    }
}
