/*
 * Runs on TemplateBuildThread's handler after the free-mode items are gathered. While the progress
 * dialog exists and is showing, it sets the message to messages[1], so at least two entries are
 * needed.
 */
package com.bririlix.charmlock;

final class ShowSecondProgressMessage implements Runnable {
	final TemplateBuildThread task;
	private final String[] messages;

	ShowSecondProgressMessage(TemplateBuildThread templatebuildthread, String strings[]) {
		super();
		task = templatebuildthread;
		messages = strings;
	}

	public final void run() {
		if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing())
			task.activity.progressDialog.setMessage(messages[1]);
	}
}
