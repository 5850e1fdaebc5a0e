/*
 * Parses an image search response into a list of ImageItem objects. The JSON is an array whose
 * first object holds a Results string. That string is itself a JSON array whose first object has a
 * Results array of images and a TotalResultsNumber.
 */
package com.bririlix.charmlock;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageSearchResultParser {

	private String json;

	public ImageSearchResultParser(String json) {
		this.json = json;
	}

	public final ArrayList parseResults() {
		ArrayList imageItemList = null;
		try {
			JSONArray jsonArray = new JSONArray(json);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			jsonArray = new JSONArray(jsonObject.getString("Results"));
			jsonObject = jsonArray.getJSONObject(0);
			jsonArray = jsonObject.getJSONArray("Results");
			int totalResultsNumber = jsonObject.getInt("TotalResultsNumber");

			imageItemList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				ImageItem imageItem = new ImageItem();
				JSONObject image = jsonArray.getJSONObject(i);
				imageItem.sourceUrl = image.getString("ImageUrl");
				imageItem.width = image.getInt("ImageWidth");
				imageItem.height = image.getInt("ImageHeight");
				imageItem.thumbUrl = image.getString("ThumbnailUrl");
				imageItem.setThumbWidth(image.getInt("ThumbnailWidth"));
				imageItem.setThumbHeight(image.getInt("ThumbnailHeight"));
				imageItemList.add(imageItem);
			}
			// 总结果数记录在第一项中
			if (!imageItemList.isEmpty()) {
				ImageItem resultNumberItem = (ImageItem) imageItemList.get(0);
				resultNumberItem.setTotalCount(totalResultsNumber);
			}
			return imageItemList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On a JSONException the result is null if parsing failed before the list was made, or a
		// partly filled list otherwise.
		return imageItemList;
	}
}
