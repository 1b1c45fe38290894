package com.teltavia.leadscloud;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.teltavia.leadscloud";
  public static final String FLAVOR = "Xiaomi";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "3.0.10";
  public static final boolean isDebug = true;
  public static final String SERVER_HOST = "https://app.service.example";
  public static final String SERVER_HOST_AI = "http://ai.service.example";
  public static final String SERVER_HOST_HK = "https://hk.service.example";
  public static final String SERVER_HOST_HK_WHATSAPP_MEDIA = "https://media-hk.service.example";
  public static final String SERVER_HOST_NEW_PROJECT = "https://api.service.example";
  public static final String SERVER_HOST_OVERSEAS = "https://overseas.service.example";
}
