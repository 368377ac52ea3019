/*
 * Stand-in for the IRext web-API beans (not served by any registry here): plain serializable beans
 * with the members this app calls.
 */
package net.irext.webapi.model;

import java.io.Serializable;

public class StbOperator implements Serializable {
    private int id;
    private String operatorId;
    private String operatorName;
    private String cityCode;
    private String cityName;
    private int status;
    private String operatorNameTw;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOperatorNameTw(String operatorNameTw) {
        this.operatorNameTw = operatorNameTw;
    }
}
