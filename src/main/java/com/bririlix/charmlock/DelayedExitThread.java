/*
 * Its run blocks whatever thread runs it for three seconds and then stops the service. An
 * interrupt only cuts the wait short.
 */
package com.bririlix.charmlock;

/**
 * Ends OtherService2 three seconds after it starts.
 */
final class DelayedExitThread implements Runnable {

	final OtherService2 service;

	DelayedExitThread(OtherService2 service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		service.stopSelf();
	}
}
