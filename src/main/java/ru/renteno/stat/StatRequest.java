/*
 * Collects a POST request as parallel key and value lists in call order, then sends it, blocking
 * or in the background, or stores it in the database when offline. The builder methods return this
 * so calls can be chained. The with* helpers read their values from StatManager's user id and
 * device info.
 */
package ru.renteno.stat;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StatRequest {

	List<String> keys = new ArrayList<String>();
	List<Object> values = new ArrayList<Object>();
	private boolean connectionRequired;

	/**
	 * While connectionRequired is false, its default, this returns true without checking the
	 * network.
	 */
	private boolean isConnectionOk() {
		boolean result = true;
		if (connectionRequired) {			 
			if (!NetworkUtils.isNetworkConnected(StatManager.getInstance().getAppContext())) {
				Log.w("RentenoStat", "SendPostResult.Bulder checkIsConected: isConnected = false");
				result = false;
			}	
		}
		return result;
	}
	
	public Object sendAs(Class type, String url) {
		return !isConnectionOk() ? null :
			HttpPoster.postForObject(type, url, keys, values);
	}
	
	/**
	 * Blocks the calling thread until the response arrives; returns null on failure or when the
	 * required connection is missing.
	 */
	public String syncSend(String url) {	
		Log.v("RentenoStat", "syncSend");	
		return !isConnectionOk() ? null :
			HttpPoster.postForText(url, keys, values);
	}
		
	/**
	 * Returns at once without a result; this path checks NetworkUtils.hasConnection and ignores
	 * connectionRequired.
	 */
	public void asyncSend(String url) {
		Log.v("RentenoStat", "asyncSend");
		// Without a connection the request is queued for a later sync
		if (!NetworkUtils.hasConnection()) StatDatabase.insertQueueItem(new ObjectForQueue(keys, values, url));
		else new AsyncSendTask(this, url).execute();
	}

    public StatRequest put(String key, Object value) {
		// Keys and values are appended together so that index i of each list forms one pair; a
		// repeated key is kept and sent twice.
		keys.add(key);
		values.add(value);
		return this;
	}

    /**
     * The collection becomes one JSON string value, so a list of 1 and 2 is sent as the text
     * [1,2].
     */
    public StatRequest putCollection(String key, Collection value) {
        keys.add(key);
        values.add(new Gson().toJson(value));
        return this;
    }
	
	public StatRequest withUserId() {
		return put("user_id", StatManager.getInstance().getUserId());
	}
	
	public StatRequest withEmail() {
		return put("email", StatManager.getInstance().getDeviceInfo().accountEmail);
	}
	
	public StatRequest withPlatform() {
		return put("platform", StatManager.getInstance().getDeviceInfo().platform);
	}
	
	public StatRequest withAppName() {
		return put("app_name", StatManager.getInstance().getDeviceInfo().projectName);
	}
	
	public StatRequest withAppVersion() {
		return put("app_version", StatManager.getInstance().getDeviceInfo().appVersionCode);
	}

	public StatRequest withPlatformVersion() {
		return put("platform_version", StatManager.getInstance().getDeviceInfo().osVersion);
	}
		
	/**
	 * Adds four pairs in this order: platform, platform_version, app_name, app_version.
	 */
	public StatRequest withDefaults(){
		return withPlatform().withPlatformVersion().withAppName().withAppVersion();
	}
	
}
