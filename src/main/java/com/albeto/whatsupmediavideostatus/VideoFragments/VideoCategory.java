package com.albeto.whatsupmediavideostatus.VideoFragments;

/**
 * Category holder. Only categoryId and title have getters, so imageUrl, name and subtitle cannot
 * be read back through this class.
 */
public class VideoCategory {
    private String categoryId;
    private String title;
    private String imageUrl;
    private String name;
    private String subtitle;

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
}
