/*
 * A Runnable that fetches the external IP address off the UI thread and stores it in
 * MainActivityBrain's static ip field, which reportScore later sends.
 */
package ru.renteno.app.braintest;

import ru.renteno.stat.NetworkUtils;

class IpLoader implements Runnable
{

	final MainActivityBrain activity;

	IpLoader(MainActivityBrain activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		MainActivityBrain.ip = NetworkUtils.fetchExternalIp(activity);
	}

}
