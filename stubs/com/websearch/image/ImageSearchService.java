package com.websearch.image;

import com.xyz.imageview.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the public web image-search service the search screen queries (BingSearchRequest).
 * Its address and key are not in the code and it can't be reached here, so this asks the theme
 * server at AppConfig.server (its stand-in answers /imagesearch/search with the parameters q,
 * offset and count). The answer is in the service's format (see ImageSearchResultParser); when
 * the server can't be read it is null: no results.
 */
public final class ImageSearchService {

    private ImageSearchService() {
    }

    public static String search(String query, int offset, int count) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + AppConfig.server
                    + "/imagesearch/search?q=" + URLEncoder.encode(query, "UTF-8") + "&offset=" + offset
                    + "&count=" + count).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            try (InputStream in = conn.getInputStream()) {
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
