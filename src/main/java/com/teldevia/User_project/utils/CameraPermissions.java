/*
 * Tests camera access by opening the default camera, reading its parameters and writing them back,
 * then releasing it. Any exception in that sequence yields false. The camera must be free, so a
 * camera already held elsewhere also makes this return false.
 */
package com.teldevia.User_project.utils;

import android.hardware.Camera;

/**
 * 相机是否可用：能打开摄像头就说明权限已给，打开后立即释放；打开失败返回 false。
 */
public class CameraPermissions {

    public static boolean cameraIsCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            // 部分机型没有权限时 open 不抛异常，读参数时才失败
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return canUse;
    }
}
