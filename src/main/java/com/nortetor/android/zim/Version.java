package com.nortetor.android.zim;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

// Returns the version number and tells the store revision (SlideMe or Amazon) from its last character.

public class Version
{
	// Private class members
	private Context	parent  	= null;
	
	// Constructor
	public Version (Context _parent)
	{
		parent	= _parent;	
	}

	public String VersionNumber()
	{
		// get App version
	    String versionName = "";
	    try {
	        PackageInfo packageInfo = parent.getPackageManager().
						getPackageInfo(parent.getPackageName(), 0);
	        versionName = "V"+packageInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return versionName;
	}

	public boolean IsAmazon()
	{
		// Only the last character is compared, so "V1.4" counts as Amazon. An empty version name
		// would make substring throw.
		if (VersionNumber().substring(VersionNumber().length()-1).equals("4") ) { return true; }
		return false;
		
	}
	public String revisionNumber()
	{
		// Gives the last character of the version, for example "3" for "V2.3".
		return VersionNumber().substring(VersionNumber().length()-1);
	}
	public boolean IsSlideMe()
	{
		// A trailing "3", as in "V1.3", marks the SlideMe revision.
		if (VersionNumber().substring(VersionNumber().length()-1).equals("3") ) { return true; }
		return false;		
		
	}
}
