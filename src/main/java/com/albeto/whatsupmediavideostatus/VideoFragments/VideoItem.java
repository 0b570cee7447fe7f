/*
 * Plain holder for one video entry. VideoListFragment fills every field from one element of a
 * response's data array, then later reads the video, title and video id to open the player. All
 * values, counts included, stay as the strings that were parsed. The categoryId, subcategoryId,
 * categoryName and videoName fields have setters only, so they cannot be read back through this
 * class.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

public class VideoItem {
    private String videoId;
    private String image;
    private String video;
    private String categoryId;
    private String subcategoryId;
    private String subcategoryName;
    private String categoryName;
    private String title;
    private String videoName;
    /**
     * Count kept as text: a parsed value "15" stays "15", and nothing here checks that it is
     * numeric, so callers must parse it before doing arithmetic.
     */
    private String totalDownload;
    private String totalView;

    /**
     * Returns null until setVideoId has run; the fragment uses this value as the video id extra
     * when it starts the player.
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getTotalDownload() {
        return totalDownload;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public String getTotalView() {
        return totalView;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setTotalDownload(String totalDownload) {
        this.totalDownload = totalDownload;
    }

    public void setTotalView(String totalView) {
        this.totalView = totalView;
    }

}
