package com.websearch.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the public web image-search service the search screen queries (BingSearchRequest).
 * Its address and key are not in the code and it can't be reached here. This answers from the
 * endpoint named by the system property "imagesearch.endpoint": an http(s) URL gets the
 * parameters q, offset and count, any other URL (e.g. file:) is read as it is. Its answer must be
 * in the service's format (see ImageSearchResultParser). With no endpoint, or when it can't be
 * read, the answer is null: no results.
 */
public final class ImageSearchService {

    private ImageSearchService() {
    }

    public static String search(String query, int offset, int count) {
        String endpoint = System.getProperty("imagesearch.endpoint");
        if (endpoint == null || endpoint.isEmpty()) {
            return null;
        }
        try {
            String url = endpoint;
            if (endpoint.startsWith("http")) {
                url += (endpoint.indexOf('?') < 0 ? "?" : "&") + "q=" + URLEncoder.encode(query, "UTF-8")
                        + "&offset=" + offset + "&count=" + count;
            }
            try (InputStream in = new URL(url).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        }
    }
}
