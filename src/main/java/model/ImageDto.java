/*
 * Image entry with a name, URL and lock value read from JSON, plus a parent id linking it to a
 * category name. The image table stores all four fields.
 */
package model;

import dbmodel.TableModel;

import com.google.gson.annotations.SerializedName;

public class ImageDto extends TableModel {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String parentId;

    @SerializedName("lock")
    private int lock = 1;

    public int getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                ",url = '" + url + '\'' +
                "}";
    }

}
