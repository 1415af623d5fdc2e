/*
 * Row model for a downloaded sticker file, stored by DownloadItemTable in the DownloadStickersItem
 * table. The id stays 0 until the table adapter sets it after insert, and until then exists()
 * reports the row as absent. getCategoryId and getPath return the same fields as getCatId and
 * getDownloadPath.
 */
package sticker;

import java.io.Serializable;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadItem extends BaseModel implements Serializable {
    /**
     * Used by DownloadItemTable.newInstance, which then fills the fields from a cursor.
     */
    public DownloadItem(){
        //Empty
    }
    private long id;
    private int catId;

    private String downloadPath;

    public DownloadItem(int catId, String downloadPath){
        this.catId = catId;
        this.downloadPath = downloadPath;
    }

    public int getCatId(){
        return catId;
    }

    public void setCatId(int catId){
        this.catId = catId;
    }

    public String getDownloadPath(){
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath){
        this.downloadPath = downloadPath;
    }

    /** The category id under the name the editor reads it by. */
    public int getCategoryId(){
        return catId;
    }

    /** The downloaded file under the name the editor reads it by. */
    public String getPath(){
        return downloadPath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString(){
        return
                "ImagesItem{" +
                        "catId = '" + catId + '\'' +
                        ",downloadPath = '" + downloadPath +
                        "" + id +
                        "'}";
    }

}
