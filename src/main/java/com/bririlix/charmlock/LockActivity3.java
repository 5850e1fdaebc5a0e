/*
 * The instance initializer runs after LockActivity2's field initializers and before onCreate, so
 * the puzzle is built with UnlockResultListener3.
 */
package com.bririlix.charmlock;

import java.util.ArrayList;

/**
 * LockActivity2's twin: the same lock screen, whose unlock (UnlockResultListener3) also closes
 * the screens in activityStack. Nothing starts it.
 */
public class LockActivity3 extends LockActivity2 {

	/** Screens closed with this one on unlock. */
	ArrayList activityStack = new ArrayList();

	{
		pageController = new UnlockResultListener3(this);
	}
}
