/*
 * Sends form-encoded POST requests through one shared AndroidHttpClient and returns the response
 * body either parsed from JSON by Gson or as plain text. The two readers are synchronized on the
 * class, so they never run at the same time. They log protocol, I/O and parse failures and return
 * null instead of throwing.
 */
package ru.renteno.stat;

import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public final class HttpPoster {

	private static HttpClient client = null; 
	
	/**
	 * Returns an instance of type, or null if the request or the JSON parsing fails; after a parse
	 * failure the reader is still closed.
	 */
	public synchronized static Object postForObject(Class type, String url, List<String> keys, List<?> values) {
		Object object = null;
		try {
			InputStream inputStream = openInputStream(url, keys, values);
			Reader reader = new InputStreamReader(inputStream, "UTF-8");
			Gson gson = new Gson();
			JsonReader jsonReader = new JsonReader(reader);
			try {
				object = gson.fromJson(jsonReader, type);
			} catch (Exception e) {
				Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(e));
			}
			// Closing the JsonReader also closes the wrapped reader and the network stream.
			jsonReader.close();
		} catch (ClientProtocolException e) {
			Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(e));
		} catch (IOException e) {
			Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(e));
		}	
		return object;		
	}
	
	static synchronized String postForText(String url, List<String> keys, List<?> values) {
		String response = null;
		try {
			InputStream inputStream = openInputStream(url, keys, values);
			response = NetworkUtils.readStream(inputStream);
			inputStream.close();
			Log.i("RentenoStat", "response=" + response);
		} catch (ClientProtocolException e) {
			Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(e));
		} catch (IOException e) {
			Log.e("RentenoStat", StackTraceFormatter.stackTraceToString(e));
		}	
		return response;
	}

    public static InputStream openInputStream(String url, List<String> keys, List<?> values) throws IOException {
        Log.v("RentenoStat", "openInputStream: url=" + url + "\nkeys=" + keys + "\nvalues=" + values);
        // Keys and values are paired by index, so lists of different lengths throw
        // IllegalArgumentException before any request is sent; the callers here do not catch it.
        if (keys.size() != values.size())
            throw new IllegalArgumentException("SendPostResult.send(key, value): key.length!=value.length");

        // Created on first use with the user agent "innoros" and reused for every later request.
        if (client == null) client = AndroidHttpClient.newInstance("innoros");
        HttpResponse response;

        HttpPost post = new HttpPost(url);

        List<NameValuePair> params = new ArrayList<NameValuePair>(keys.size());

        for (int i = 0; i < keys.size(); i++) {
            // String.valueOf turns a null value into the text "null" and any other object into its
            // toString.
            params.add(new BasicNameValuePair(keys.get(i), String.valueOf(values.get(i))));
        }
        // UTF-8 form encoding, for example keys [a, b] and values [1, "x y"] give the body
        // a=1&b=x+y.
        post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        response = client.execute(post);

        // The caller owns the returned stream and must close it; the status code is not checked,
        // so an error page is read like a success.
        return response.getEntity().getContent();
    }

}
