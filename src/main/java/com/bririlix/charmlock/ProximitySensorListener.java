/*
 * Handles a proximity reading for the screen-lock receiver. A reading below the sensor's maximum
 * range counts as near, and the device is then locked at once through the device policy manager,
 * but only while the LockScreen admin component is active. The listener unregisters itself after
 * any event, so it acts on the first reading at most.
 */
package com.bririlix.charmlock;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ProximitySensorListener implements SensorEventListener {
	final ScreenLockReceiver receiver;
	private final Context context;
	
	ProximitySensorListener(ScreenLockReceiver receiver, Context context){
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] its = event.values;
		if (its != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			System.out.println("its[0]:"+its[0]);
            // Near is any reading below the sensor's range; many sensors report 0 near and their
            // maximum range far.
            if (its[0] < event.sensor.getMaximumRange()) {
            	DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);;
        		ComponentName componentName = new ComponentName(context, LockScreen.class);
        		
        		// lockNow needs an active device admin and throws a SecurityException without one,
        		// so it is guarded here.
        		if(policyManager.isAdminActive(componentName))
        		{
        			policyManager.lockNow();
        		}
                
            }
		}
		receiver.sensorManager.unregisterListener(receiver.sensorListener);
	}

}
