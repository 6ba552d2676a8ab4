/*
 * Creates the StatManager singleton once, at process start and before any activity calls
 * StatManager.getInstance(). It uses a UserIdProvider for this app and keeps the application in a
 * static field.
 */
package ru.renteno.app.braintest;

import android.app.Application;
import android.content.Context;

import ru.renteno.app.tests.sharedlibrary.UserIdProvider;
import ru.renteno.stat.StatManager;

public class MyApplication extends Application
{

	private static Context appContext;
	@Override
	public void onCreate()
	{
		super.onCreate();
		StatManager.createInstance(this, new UserIdProvider(this, "UA-00000000-0", "BrainTest"));
		appContext = this;
	}

}
