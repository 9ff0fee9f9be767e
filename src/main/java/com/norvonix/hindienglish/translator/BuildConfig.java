package com.norvonix.hindienglish.translator;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvonix.hindienglish.translator";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.13";
  public static final int VERSION_CODE = 13;
}
