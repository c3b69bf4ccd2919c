/*
 * Holds a cached location as four independent strings, province, city, area and address, with no
 * checks between them.
 */
package com.draveno.inside.bean;

public class LocationCacheBean {

    private String province;
    private String city;
    private String address;
    private String area;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
