/*
 * Runs on TemplateBuildThread's handler before the records are saved. While the progress dialog
 * exists and is showing, it sets the message to messages[1], so the array needs two entries.
 */
package com.bririlix.charmlock;

final class ShowSecondBuildMessage implements Runnable {
	final TemplateBuildThread task;
	private final String[] messages;

	ShowSecondBuildMessage(TemplateBuildThread templatebuildthread, String strings[]) {
		super();
		task = templatebuildthread;
		messages = strings;
	}

	public final void run() {
		if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing())
			task.activity.progressDialog.setMessage(messages[1]);
	}
}
