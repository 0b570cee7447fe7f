/*
 * Holds one GIF entry. GifListFragment.handleResponse fills it field by field from the server's
 * JSON, and GifListAdapter and GifListFragment.onItemClick read it. All ten fields are strings,
 * including the download and view totals, which are displayed as text without being parsed.
 */
package com.albeto.whatsupmediavideostatus.GifFragments;

public class GifItem {
    /**
     * Filled from the server's image_id and passed on as the "imageid" extra when the item is
     * opened.
     */
    private String id;
    private String imageUrl;
    private String imageName;
    private String subcategoryId;
    private String subcategoryName;
    private String categoryId;
    private String categoryName;
    private String title;
    /**
     * Both totals keep the server's text unchanged; the adapter appends " Views" to totalView
     * only.
     */
    private String totalDownload;
    private String totalView;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getTotalDownload() {
        return this.totalDownload;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getTotalView() {
        return this.totalView;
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
