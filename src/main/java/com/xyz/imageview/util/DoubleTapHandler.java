/*
 * Static helper that looks up the device policy service and calls lockNow only when LockScreen
 * holds active admin rights; without those rights the tap does nothing.
 */
package com.xyz.imageview.util;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.bririlix.charmlock.LockScreen;

/**
 * A double tap on the lock screen turns the screen off, through device admin when LockScreen is
 * an active admin.
 */
public final class DoubleTapHandler {

	public static void handle(Context context) {
		DevicePolicyManager policyManager = (DevicePolicyManager) context
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		if (policyManager.isAdminActive(new ComponentName(context, LockScreen.class))) {
			policyManager.lockNow();
		}
	}
}
