/*
 * Sends an HTTP request and returns the whole response body as a UTF-8 string. A separate helper
 * reads one string field out of a JSON object. The two helpers are independent, so a caller can
 * pass the body returned by makeHttpRequest straight to Json.getValue.
 */
package com.filter.rosy;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Network and JSON helpers of the home screen.
 */
public class TextParser {

    /**
     * Sends a request and returns the response body. The params are form-encoded: in the body
     * for "POST", in the query string otherwise.
     */
    public static class ApiClient {

        public String makeHttpRequest(String url, String method, List<NameValuePair> params) throws IOException {
            StringBuilder query = new StringBuilder();
            // Each name and value is URL-encoded and the pairs are joined with '&', so [("q","a
            // b"), ("n","1")] becomes "q=a+b&n=1". An empty list leaves the query empty.
            for (NameValuePair param : params) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            boolean post = "POST".equals(method);
            // Every method except "POST" carries the parameters in the url, which gains
            // "?q=a+b&n=1". With no parameters, no "?" is added.
            if (!post && query.length() > 0) url = url + "?" + query;

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod(method);
                if (post) {
                    // setDoOutput must be called before getOutputStream. A POST with no parameters
                    // still sends an empty body.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(query.toString().getBytes("UTF-8"));
                    out.close();
                }
                // HttpURLConnection throws an IOException here for error statuses, so only
                // successful responses are read.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                in.close();
                // The body is decoded as UTF-8 whatever charset the response declares.
                return body.toString("UTF-8");
            } finally {
                // Runs on success and after any exception, so the connection is released either
                // way.
                connection.disconnect();
            }
        }
    }

    public static class Json {

        /**
         * The value of key in the JSON object json.
         */
        public static String getValue(String key, String json) throws JSONException {
            // Throws JSONException when json does not parse or has no such key.
            return new JSONObject(json).getString(key);
        }
    }
}
