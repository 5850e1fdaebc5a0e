package com.bririlix.charmlock;

/**
 * The lock screen, started by the boot receiver, the launcher chain and the lock service.
 */
public class LockActivity2 extends LockActivity {
}
