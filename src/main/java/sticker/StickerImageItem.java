/*
 * One sticker image within a category, read by Gson from the "catId" and "imageurl" keys and
 * stored by StickerImageTable in the StickerImagesItem table. The local id is 0 until the table
 * adapter sets it after insert, and exists() treats 0 as unsaved.
 */
package sticker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class StickerImageItem extends BaseModel implements Serializable {
    /**
     * Used by StickerImageTable.newInstance before a row is loaded into it.
     */
    public StickerImageItem(){
        //Empty
    }
    private long id;
    @SerializedName("catId")
    private int catId;

    @SerializedName("imageurl")
    private String imageUrl;

    public int getCatId(){
        return catId;
    }

    public void setCatId(int catId){
        this.catId = catId;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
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
                        ",imageurl = '" + imageUrl +
                        "" + id +
                        "'}";
    }

}
