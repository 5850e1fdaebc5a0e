/*
 * A first-in, first-out queue of ImageItem results kept in a raw LinkedList. Whole pages go in,
 * and the loader takes results out one at a time.
 */
package com.bririlix.charmlock;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The search results not yet put in the grid, in the order the service gave them. Each page
 * fetched is added at the end; nextItem hands them out one at a time.
 */
final class BingSearchPager {
	private LinkedList items = new LinkedList();

	final void add(ArrayList page) {
		items.addAll(page);
	}

	/**
	 * The next result, or null when none is left.
	 */
	final ImageItem nextItem() {
		if (items.isEmpty()) {
			return null;
		}
		// Removing the item lowers getRemainingCount, which the loader checks to know when to
		// stop.
		return (ImageItem) items.removeFirst();
	}

	final int getRemainingCount() {
		return items.size();
	}
}
