package com.evdetro.blast.puzzle;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
