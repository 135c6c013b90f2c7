/*
 * Holds the local copy of an app listing as named fields on a Parse object of class
 * LocalMoreAppsItem. InstaApp fills one copy per remote MoreAppsItem through these setters and
 * pins it. Each getter reads the same key its setter writes, so the stored keys match those
 * MoreAppsItem reads. The icon, for example, lives under appIcon in both classes.
 */
package com.camera.meecam.activity;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("LocalMoreAppsItem")
public class LocalMoreAppsItem extends ParseObject{
	public void setAppName(String appName) {
		put("appName", appName);
	}
	public String getAppName() {
		return getString("appName");
	}
	
	public String getAppUrl() {
		return getString("appUrl");
	}
	public void setAppUrl(String appUrl) {
		put("appUrl", appUrl);
	}
	
	public String getIcon() {
		return getString("appIcon");
	}
	public void setIcon(String appIcon) {
		put("appIcon", appIcon);
	}
	
	public String getShortDescription() {
		return getString("shortDescription");
	}
	public void setShortDescription(String shortDescription) {
		put("shortDescription", shortDescription);
	}
	
	public String getLongDescription() {
		return getString("longDescription");
	}
	/**
	 * The value is written under the longDescription key, whatever the parameter is called.
	 */
	public void setLongDescription(String shortDescription) {
		put("longDescription", shortDescription);
	}
	
	public String getRating() {
		return getString("rating");
	}
	public void setRating(String rating) {
		put("rating", rating);
	}
	
	public String getPubName() {
		return getString("pubName");
	}
	public void setPubName(String pubName) {
		put("pubName", pubName);
	}
	
	/**
	 * Stores the objectId of the remote MoreAppsItem this copy was made from.
	 */
	public void  setRealObj(String objectId) {
		put("realObj", objectId);
	}
	
	public String getRealObj() {
		return getString("realObj");
	}
	
	/**
	 * Returns an unfiltered query over every LocalMoreAppsItem; callers add any constraints.
	 */
	public static ParseQuery<LocalMoreAppsItem> getQuery() {
		return ParseQuery.getQuery(LocalMoreAppsItem.class);
	}

}
