/*
 * Posted by UpdateCheckThread to show the service's update dialog on the Handler's thread.
 */
package com.bririlix.charmlock;

final class UpdateCheckRunnable implements Runnable {

	UpdateCheckRunnable(UpdateCheckThread updatecheckthread) {
		super();
		thread = updatecheckthread;
	}

	public final void run() {
		thread.service.showUpdateDialog();
	}

	final UpdateCheckThread thread;
}
