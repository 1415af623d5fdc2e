package app.drip;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row model for the `DownloadDripDTO` table written by DownloadDripAdapter. An id of 0 or less
 * counts as not yet stored, and exists then returns false without a lookup.
 */
public class DownloadDrip extends BaseModel {

    private int id;

    @SerializedName("name")
    private String name;

    private String downloadPath;

    public DownloadDrip() {
    }

    public DownloadDrip(String name, String path) {
        this.name = name;
        this.downloadPath = path;
    }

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
        // Only name appears in the output. The "ImagesDTO" label is used as is.
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                '}';
    }
}
