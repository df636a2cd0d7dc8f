/*
 * Plain holder for one picked region: six string fields with getters and setters and no checks or
 * logic.
 */
package org.dalvonia.viewlibrary.wheelview.dialog.entity;

/**
 * A picked region: province, city and county (country), each with its code and name.
 */
public class Address {
  /**
   * Every field starts as "", so a level that is never set reads as an empty string rather than
   * null.
   */
  private String provinceID = "";
  private String provinceName = "";
  private String cityID = "";
  private String cityName = "";
  private String countryID = "";
  private String countryName = "";

  public String getProvinceID() {
    return provinceID;
  }

  public void setProvinceID(String provinceID) {
    this.provinceID = provinceID;
  }

  public String getProvinceName() {
    return provinceName;
  }

  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
  }

  public String getCityID() {
    return cityID;
  }

  public void setCityID(String cityID) {
    this.cityID = cityID;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getCountryID() {
    return countryID;
  }

  public void setCountryID(String countryID) {
    this.countryID = countryID;
  }

  public String getCountryName() {
    return countryName;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }
}
