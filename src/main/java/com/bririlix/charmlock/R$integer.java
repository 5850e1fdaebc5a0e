package com.bririlix.charmlock;

public final class R$integer {
	/**
	 * R$drawable.div_text (0x7f020031) shares this name. This id, 0x7f0b0000, is the only entry of
	 * its type, and the two never stand in for each other.
	 */
	public static final int div_text=0x7f0b0000; //拼块的number
	
}
