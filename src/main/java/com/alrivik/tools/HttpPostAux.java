/*
 * Performs a blocking form POST and parses the reply. The pairs are URL-encoded into one body and
 * written over HttpURLConnection. The whole response is buffered before JSONArray parses it, so
 * any failure along the way ends in the null return.
 */
package com.alrivik.tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;

/**
 * POSTs form fields to a server script and reads its answer as a JSON array.
 */
public class HttpPostAux {

	/**
	 * Returns the JSONArray that the script answers, or null when the request or the parse fails.
	 */
	public JSONArray getserverdata(ArrayList<NameValuePair> parameters, String urlwebserver) {
		try {
			StringBuilder body = new StringBuilder();
			for (NameValuePair pair : parameters) {
				// An ampersand goes before every pair except the first, so two pairs give
				// regId=a&devId=b.
				if (body.length() > 0) {
					body.append('&');
				}
				// A null value is sent as an empty field, not as the text null.
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(urlwebserver).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			// This waits for the response; an HTTP error status throws here and also ends in the
			// null return.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				result.write(buffer, 0, n);
			}
			in.close();
			return new JSONArray(result.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
