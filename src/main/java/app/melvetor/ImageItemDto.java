/*
 * Row model for the ImageItem table, also filled by Gson for name, url and lock; name is its
 * primary key and parentId links it to a ListTemplateDto category name.
 */
package app.melvetor;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ImageItemDto extends BaseModel {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * Public and written directly by ImageItemAdapter; ListTemplateDto.getImages selects images by
     * this value.
     */
    public String parentId;

    @SerializedName("lock")
    private int lock=1;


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
                '}';
    }
}
