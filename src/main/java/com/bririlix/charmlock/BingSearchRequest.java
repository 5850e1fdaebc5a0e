/*
 * Keeps the paging state of one keyword search and turns each service reply into ImageItem objects
 * through ImageSearchResultParser.
 */
package com.bririlix.charmlock;

import com.websearch.image.ImageSearchService;

import java.util.ArrayList;

/**
 * One keyword's image search, asked of the web image-search service a page of 24 at a time. The
 * first result of each page carries the total, so paging stops once every result has come.
 */
final class BingSearchRequest {
	static final int PAGE_SIZE = 24;
	private String keyword;
	private int offset = 0;
	/**
	 * This stays -1 until a page has arrived, so the first call always asks the service.
	 */
	private int total = -1;

	BingSearchRequest(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * The next page of results; empty when there are no more or nothing came back.
	 */
	final ArrayList nextPage() {
		ArrayList page = null;
		if (total < 0 || offset < total) {
			String json = ImageSearchService.search(keyword, offset, PAGE_SIZE);
			if (json != null) {
				page = new ImageSearchResultParser(json).parseResults();
			}
		}
		if (page == null || page.isEmpty()) {
			return new ArrayList();
		}
		total = ((ImageItem) page.get(0)).getTotalCount();
		// With a total of 50, offsets 0, 24 and 48 are requested. The third page holds 2 results,
		// offset reaches 50, and later calls return an empty list without asking the service.
		offset += page.size();
		return page;
	}
}
