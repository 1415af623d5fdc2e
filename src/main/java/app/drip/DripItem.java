/*
 * Holds one drip entry as an int id, a name, an int lock value and a url, each reached through a
 * plain getter and setter. DripItemAdapter binds these fields to the `DripItem` columns and loads
 * them back from a cursor.
 */
package app.drip;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row model for the `DripItem` table written by DripItemAdapter. name, lock and url carry a
 * SerializedName, and id has none.
 */
public class DripItem extends BaseModel {

    /**
     * The adapter's updateAutoIncrement writes the generated key here, and it stays 0 until then.
     */
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("lock")
    private int lock;

    @SerializedName("url")
    private String url;

    public int getId() {
        return id;
    }

    public int getLock() {
        return lock;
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
        // id is left out of this text.
        return "DripItem{" +
                "name = '" + name + '\'' +
                ",lock = '" + lock + '\'' +
                ",url = '" + url + '\'' +
                '}';
    }
}
