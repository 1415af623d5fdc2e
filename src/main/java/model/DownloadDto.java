/*
 * Row model for a downloaded item: a numeric id, a name read from JSON under "name", and the path
 * it was saved to.
 */
package model;

import dbmodel.TableModel;

import com.google.gson.annotations.SerializedName;

public class DownloadDto extends TableModel {

    /**
     * Stays 0 until the table adapter assigns the auto-increment key, and exists treats 0 as not
     * stored.
     */
    private int id;



    @SerializedName("name")
    private String name;

    private String downloadPath;

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                "}";
    }


}
