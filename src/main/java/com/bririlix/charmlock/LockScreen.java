package com.bririlix.charmlock;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin. Once the user activates it, the app may lock the screen at once
 * (DevicePolicyManager.lockNow); the policy is in xml/device_admin_sample.
 */
public class LockScreen extends DeviceAdminReceiver {
}
