/*
 * A plain record of icon, name and description whose setters each return this, so one expression
 * can build an item, e.g. new ResourceBean().icon(i).name(n).description(d).
 */
package com.seldalia.hubaiying.bean;

public class ResourceBean {

    public int icon;
    public String name;
    public String description;

    public ResourceBean icon(int icon) {
        this.icon = icon;
        return this;
    }

    public ResourceBean name(String name) {
        this.name = name;
        return this;
    }

    public ResourceBean description(String description) {
        this.description = description;
        return this;
    }
}
