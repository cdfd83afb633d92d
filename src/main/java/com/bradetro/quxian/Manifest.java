/*
 * Holds the custom JPush message permission name, built from the app package.
 */
package com.bradetro.quxian;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.bradetro.quxian.permission.JPUSH_MESSAGE";
  }
}
