/*
 * Runs on TemplateBuildThread's handler after the rect-mode preview is composed. While the
 * progress dialog exists and is showing, it sets the dialog's message to messages[0].
 */
package com.bririlix.charmlock;

final class ShowFirstProgressMessage implements Runnable {
	final TemplateBuildThread task;
	private final String[] messages;

	ShowFirstProgressMessage(TemplateBuildThread templatebuildthread, String strings[]) {
		super();
		task = templatebuildthread;
		messages = strings;
	}

	public final void run() {
		if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing())
			task.activity.progressDialog.setMessage(messages[0]);
	}
}
