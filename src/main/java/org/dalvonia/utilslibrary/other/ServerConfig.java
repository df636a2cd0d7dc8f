package org.dalvonia.utilslibrary.other;

/**
 * The backend address under its older name; the value is ApiConfig.baseUrl.
 */
public class ServerConfig {
  public static String BASE_URL = ApiConfig.baseUrl;
}
