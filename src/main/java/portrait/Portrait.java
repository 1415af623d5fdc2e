/*
 * Model for a portrait entry that Gson fills from the JSON keys name, url and lock. It also
 * carries a database id that is not part of that JSON. PortraitAdapter maps all four fields to
 * table columns and builds instances through the default constructor.
 */
package portrait;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Portrait extends BaseModel {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("lock")
    private int lock;

    public int getLock() {
        return lock;
    }



    /**
     * Stays 0 until an insert writes the generated row id back; the adapter's exists() treats 0 as
     * not yet saved.
     */
    private int id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ImagesDTO{" +
                "name = '" + name + '\'' +
                ",url = '" + url + '\'' +
                '}';
    }
}
