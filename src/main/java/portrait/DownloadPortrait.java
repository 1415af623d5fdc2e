/*
 * Model row for a downloaded portrait that holds a name and a download path, keyed by an integer
 * id. DownloadPortraitAdapter maps these fields to table columns and builds instances through the
 * no-arg constructor. Gson maps only the "name" key onto this class.
 */
package portrait;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadPortrait extends BaseModel {
    @SerializedName("name")
    private String name;

    /**
     * Stays 0 until an insert writes the generated row id back; the adapter's exists() treats 0 as
     * not yet saved.
     */
    private int id;

    private String downloadPath;

    public DownloadPortrait(String name,String downloadPath) {
        this.name = name;
        this.downloadPath = downloadPath;
    }
    public DownloadPortrait() {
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
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                '}';
    }
}
