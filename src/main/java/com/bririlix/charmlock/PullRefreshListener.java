/*
 * Pull-to-refresh callback that starts a new LoadSearchTask for the activity each time it fires.
 */
package com.bririlix.charmlock;

final class PullRefreshListener implements com.solrebex.pull.lib.b{
	final NetWorkBitmapActivity activity;
	
	PullRefreshListener(NetWorkBitmapActivity activity){
		this.activity = activity;
	}

	@Override
	public void a() {
		LoadSearchTask task = new LoadSearchTask(activity);
		task.execute();
	}

}
