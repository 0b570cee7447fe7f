/*
 * Holds the text fields of one category entry. Every field starts as null and changes only through
 * its setter, which stores the given reference as it is, without any check. Values set on one
 * instance have no effect on any other instance.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

/**
 * Category holder. Only categoryId, title, subcategoryId and subcategoryName have getters, so
 * imageUrl, name, subtitle, image and categoryName cannot be read back through this class.
 */
public class VideoCategory {
    private String categoryId;
    private String title;
    private String imageUrl;
    private String name;
    private String subtitle;
    private String subcategoryId;
    private String image;
    private String subcategoryName;
    private String categoryName;

    /**
     * Returns null until setCategoryId has run, because the class declares no constructor that
     * sets fields.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Like the other getters, this returns exactly the last value passed to its setter, or null if
     * the setter was never called.
     */
    public String getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
