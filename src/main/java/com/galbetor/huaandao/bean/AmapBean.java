/*
 * Mutable holder for a named map point: latitude and longitude as doubles plus a boolean flag,
 * each with a plain getter and setter and no validation.
 */
package com.galbetor.huaandao.bean;

/** Staff position from Config.userPositionlist. */
public class AmapBean {

    private double lat;
    private double lon;
    private String name;
    /**
     * Defaults to false until setVis is called.
     */
    private boolean vis;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVis() {
        return vis;
    }

    public void setVis(boolean vis) {
        this.vis = vis;
    }
}
