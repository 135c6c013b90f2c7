/*
 * At process start, sets up the shared image loader and the Parse SDK with a local datastore, then
 * mirrors the remote app listings into local storage. MoreAppsItem is the remote class and
 * LocalMoreAppsItem its local copy. When a network is available, each fetched MoreAppsItem is
 * copied field by field into a new LocalMoreAppsItem and pinned, after the earlier pins are
 * cleared. The refresh runs in the background, so onCreate returns before it finishes.
 */
package com.camera.meecam.activity;

import android.app.Application;

import com.camera.meecam.R;
import com.camera.meecam.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.FindCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

public class InstaApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
		.memoryCacheSize(15000)
		.denyCacheImageMultipleSizesInMemory().build();
		// The loader is a process-wide singleton. FolderAdapter and ImageAdapter fetch it with
		// ImageLoader.getInstance(), so they depend on this init having run first.
		ImageLoader.getInstance().init(config);
		// Register your parse models
		Parse.enableLocalDatastore(getApplicationContext());
		// Both subclasses are registered before Parse.initialize, as the Parse SDK requires, so
		// queries return these typed objects.
		ParseObject.registerSubclass(LocalMoreAppsItem.class);
		ParseObject.registerSubclass(MoreAppsItem.class);

		Parse.initialize(new Parse.Configuration.Builder(this).applicationId("YOUR_PARSE_APPLICATION_ID")
				.clientKey("YOUR_PARSE_CLIENT_KEY").server(getString(R.string.parse_server)).enableLocalDataStore().build());
		// Offline, the sync is skipped and the items pinned on an earlier run stay in the local
		// store.
		if(Util.isNetConnected(getApplicationContext())) {
			ParseQuery<MoreAppsItem> query = MoreAppsItem.getQuery();
			// Mirror the remote items into the local datastore
			query.findInBackground( new FindCallback<MoreAppsItem>(){
				@Override
				public void done(List<MoreAppsItem> itemList, ParseException e) {
					// The callback never checks e. A null or empty result, including one caused by
					// an error, leaves the existing local copies untouched; only a non-empty list
					// clears and replaces them.
					if (itemList != null && itemList.size() >0) {
						LocalMoreAppsItem.unpinAllInBackground();
						for(MoreAppsItem item : itemList) {
							// Each remote item becomes a separate local object. The remote
							// objectId is kept in realObj so the copy can still be traced back to
							// its source.
							LocalMoreAppsItem saveItem = new LocalMoreAppsItem();
							saveItem.setAppName(item.getAppName());
							saveItem.setRealObj(item.getObjectId());
							saveItem.setAppUrl(item.getAppUrl());
							saveItem.setIcon(item.getIcon());
							saveItem.setRating(item.getRating());
							saveItem.setPubName(item.getPubName());
							saveItem.setShortDescription(item.getShortDescription());
							saveItem.setLongDescription(item.getLongDescription());
							saveItem.pinInBackground();
						}
					}
				}
			});
		}
	}
	
}
