/*
 * Sends a login request through ServerClient off the UI thread, then posts LoginResultRunnable
 * through a handler bound to the thread that created this object, so the result is handled there.
 * The result runnable is posted even when requestEnabled is false, in which case response stays
 * null.
 */
package com.bririlix.charmlock;

import android.os.Handler;

import com.xyz.imageview.util.ServerClient;

final class LoginThread extends Thread {
	String userName;
	String password;
	String response;
	final LoginActivity activity;
	boolean requestEnabled;
	Handler handler;
	Runnable resultRunnable;
	
	public LoginThread(LoginActivity activity, String userName, String password){
		super();
		handler = new Handler();
		resultRunnable = new LoginResultRunnable(LoginThread.this);
		this.activity = activity;
		this.userName = userName;
		this.password = password;
		requestEnabled = true;
	}
	
	@Override
	public void run() {
		if(requestEnabled){
			response = ServerClient.loginUser(userName, password);
		}
		handler.post(resultRunnable);
	}
	
}
