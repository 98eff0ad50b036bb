/*
 * Holds a shared campaign's id, name, description, picture and link. Nothing in the class sets the
 * fields, so a new instance returns null from each getter.
 */
package com.pelleren.beerlao.bus.model;

/**
 * A campaign to share on Facebook. Nothing posts it yet.
 */
public class EventShare {

    private String id;
    private String name;
    private String description;
    private String picture;
    private String link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }
}
