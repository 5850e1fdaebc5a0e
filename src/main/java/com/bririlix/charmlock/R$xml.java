package com.bririlix.charmlock;

public final class R$xml {
	/**
	 * This is the only xml resource id, and 0x7f050000 belongs to no other field here.
	 */
	public static final int device_admin_sample=0x7f050000;
}
