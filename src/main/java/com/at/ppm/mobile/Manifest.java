/*
 * Holds the app's custom message permission name as a constant.
 */
package com.at.ppm.mobile;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.at.ppm.mobile.permission.JPUSH_MESSAGE";
  }
}
