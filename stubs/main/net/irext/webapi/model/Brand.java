/*
 * Stand-in for the IRext web-API beans (not served by any registry here): plain serializable beans
 * with the members this app calls.
 */
package net.irext.webapi.model;

import java.io.Serializable;

public class Brand implements Serializable {
    private int id;
    private String name;
    private int categoryId;
    private String categoryName;
    private int status;
    private String updateTime;
    private int priority;
    private String nameEn;
    private String nameTw;
    private String contributor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameTw() {
        return nameTw;
    }

    public void setNameTw(String nameTw) {
        this.nameTw = nameTw;
    }

    public void setContributor(String contributor) {
        this.contributor = contributor;
    }
}
