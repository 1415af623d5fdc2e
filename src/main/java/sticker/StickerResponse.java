package sticker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class StickerResponse extends BaseModel implements Serializable {
    public StickerResponse(){
        //Empty
    }

    @SerializedName("images")
    private List<StickerImageItem> images;

    @SerializedName("caturl")
    private String caturl;

    @SerializedName("lock")
    private int lock;

    @SerializedName("id")
    private int id;

    @SerializedName("categoryName")
    private String categoryName;

    public StickerResponse(int id,List<StickerImageItem> images,String caturl,int lock,String categoryName){
        this.id = id;
        this.images = images;
        this.caturl = caturl;
        this.lock = lock;
        this.categoryName = categoryName;
    }

    public List<StickerImageItem> getImages(){
        return images;
    }

    public void setImages(List<StickerImageItem> images){
        this.images = images;
    }

    public String getCaturl(){
        return caturl;
    }

    public void setCaturl(String caturl){
        this.caturl = caturl;
    }

    public int getLock(){
        return lock;
    }

    public void setLock(int lock){
        this.lock = lock;
    }

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    /** The id under the name the editor reads it by. */
    public int getCategoryId(){
        return id;
    }

    public String getCategoryName(){
        return categoryName;
    }

    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }

    @Override
    public String toString(){
        return 
            "StickerResponse{" + 
            "images = '" + images + '\'' + 
            ",caturl = '" + caturl + '\'' + 
            ",lock = '" + lock + 
            "" + id + '\'' + 
            ",categoryName = '" + categoryName + '\'' + 
            "}";
        }

}
