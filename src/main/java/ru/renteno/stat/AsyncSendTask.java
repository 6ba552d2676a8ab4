package ru.renteno.stat;

import android.os.AsyncTask;

class AsyncSendTask extends AsyncTask<Void, Void, String> {

	final StatRequest builder;
	/**
	 * URL that the builder's keys and values are posted to.
	 */
	final String message;
	
	AsyncSendTask(StatRequest builder, String message) {
		this.builder = builder;
		this.message = message;
	}

	protected String doInBackground(Void... params) {
		return HttpPoster.postForText(message, builder.keys, builder.values);
	}

}
