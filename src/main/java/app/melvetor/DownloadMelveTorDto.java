/*
 * Row model for the DownloadMelveTorDTO table, read and written through DownloadMelveTorAdapter;
 * the name also has a Gson serialized name, and the id is set from the auto-increment key after an
 * insert.
 */
package app.melvetor;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadMelveTorDto extends BaseModel {

    @SerializedName("name")
    private String name;

    public DownloadMelveTorDto(){

    }

    /**
     * Leaves id at 0, which the adapter's exists check treats as not yet stored.
     */
    public DownloadMelveTorDto(String name, String downloadPath){
        this.name = name;
        this.downloadPath = downloadPath;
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

    private int id;

    private String downloadPath;

    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                '}';
    }
}
