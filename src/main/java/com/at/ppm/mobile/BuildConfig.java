package com.at.ppm.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
