/*
 * Stand-in for the IRext web-API beans (not served by any registry here): plain serializable beans
 * with the members this app calls.
 */
package net.irext.webapi.model;

import java.io.Serializable;

public class City implements Serializable {
    private int id;
    private String code;
    private String name;
    private double longitude;
    private double latitude;
    private int status;
    private String nameTw;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNameTw() {
        return nameTw;
    }

    public void setNameTw(String nameTw) {
        this.nameTw = nameTw;
    }
}
