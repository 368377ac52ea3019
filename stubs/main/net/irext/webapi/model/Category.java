/*
 * Stand-in for the IRext web-API beans (not served by any registry here): plain serializable beans
 * with the members this app calls.
 */
package net.irext.webapi.model;

import java.io.Serializable;

public class Category implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public Category setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Category setName(String name) {
        this.name = name;
        return this;
    }
}
