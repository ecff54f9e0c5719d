/*
 * Classifies the installed app against a remote latest version code and a minimum version code,
 * reading the installed code from AppInstance on each comparison. The String overload parses its
 * inputs and falls back to Normal on any exception.
 */
package com.taltelor.supplysales.entity;

import com.taltelor.supplysales.config.AppInstance;

public enum VersionState {
	Normal, CanUpdate, MustUpdate,NetError;
	//Check version update
	public static VersionState CheckVersion(int nowVersion, int minVersion) {

		// The minimum check runs first so that it wins: with installed 5, latest 8 and minimum 6,
		// the result is MustUpdate, not CanUpdate.
		if (minVersion > Integer.parseInt(AppInstance.getInstance()
				.getVersionCode())) {
			return VersionState.MustUpdate;
		} else if (nowVersion > Integer.parseInt(AppInstance.getInstance()
				.getVersionCode())) {
			return VersionState.CanUpdate;
		} else if (nowVersion <= Integer.parseInt(AppInstance.getInstance()
				.getVersionCode())) {
			return VersionState.Normal;
		} else {
			return VersionState.Normal;
		}
	}

	public static VersionState CheckVersion(String nowVersion, String minVersion) {

		try {
			int now = Integer.valueOf(nowVersion);
			int min = Integer.valueOf(minVersion);
			return CheckVersion(now, min);
		} catch (Exception e) {
			e.printStackTrace(); 
			return Normal;
		}
	}
}
