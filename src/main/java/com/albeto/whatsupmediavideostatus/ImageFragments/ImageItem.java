/*
 * Holds one image record as ten mutable String fields, filled through setters and read back
 * through getters. Only the id, URL, name, download count and view count have getters, so the
 * subcategory, category and title values can be stored but not read from outside this class.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

public class ImageItem {
    /**
     * Every field starts null until its setter runs.
     */
    private String imageId;
    private String imageUrl;
    private String imageName;
    private String subcategoryId;
    private String subcategoryName;
    private String categoryId;
    private String categoryName;
    private String title;
    /**
     * Counts are kept as the text received, not parsed, so any string passes through unchanged;
     * nothing here checks for null.
     */
    private String totalDownload;
    private String totalView;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getTotalDownload() {
        return totalDownload;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getTotalView() {
        return totalView;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDownload(String totalDownload) {
        this.totalDownload = totalDownload;
    }

    public void setTotalView(String totalView) {
        this.totalView = totalView;
    }
}
