/*
 * Gives read-only access to a remote app listing stored as a Parse object of class MoreAppsItem.
 * Its getters use the same keys that LocalMoreAppsItem writes, which lets InstaApp copy each field
 * across one to one.
 */
package com.camera.meecam.activity;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("MoreAppsItem")
public class MoreAppsItem extends ParseObject{
	
	public String getAppName() {
		return getString("appName");
	}
	
	public String getAppUrl() {
		return getString("appUrl");
	}
	
	public String getIcon() {
		return getString("appIcon");
	}
	
	public String getShortDescription() {
		return getString("shortDescription");
	}
	
	public String getLongDescription() {
		return getString("longDescription");
	}
	
	public String getRating() {
		return getString("rating");
	}
	
	public String getPubName() {
		return getString("pubName");
	}
	
	/**
	 * InstaApp runs this query unfiltered and mirrors every result locally.
	 */
	public static ParseQuery<MoreAppsItem> getQuery() {
		return ParseQuery.getQuery(MoreAppsItem.class);
	}

}
