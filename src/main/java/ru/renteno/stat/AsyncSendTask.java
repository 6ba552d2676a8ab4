/*
 * Posts a StatRequest's keys and values to a URL on a background thread and returns the response
 * text, or null on failure.
 */
package ru.renteno.stat;

import android.os.AsyncTask;

class AsyncSendTask extends AsyncTask<Void, Void, String> {

	final StatRequest builder;
	final String url;
	
	AsyncSendTask(StatRequest builder, String url) {
		this.builder = builder;
		this.url = url;
	}

	protected String doInBackground(Void... params) {
		return HttpPoster.postForText(url, builder.keys, builder.values);
	}

}
