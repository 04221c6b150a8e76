package ru.evdenix.cashback.bonus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.evdenix.cashback.bonus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay";
  public static final int VERSION_CODE = 191;
  public static final String VERSION_NAME = "2.0.16";
  public static final String SERVER_URL = "https://cashback-service.example";
  public static final String EVDENIX_ANALYTIC_URL = "https://analytics.cashback-service.example";
}
