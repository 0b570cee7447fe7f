/*
 * Holds one listed app as three mutable strings (display name, link and image URL), and each stays
 * null until its setter is called.
 */
package com.albeto.whatsupmediavideostatus.Activity;

public class MoreAppInfo {
    private String name, link, imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
