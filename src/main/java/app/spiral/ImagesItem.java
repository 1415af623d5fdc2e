/*
 * One image entry with a name, a URL and parentId, the name of the item that owns it; Gson fills
 * name and url from JSON.
 */
package app.spiral;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ImagesItem extends BaseModel {
	/**
	 * Set apart from JSON; CatImagesItem.getImages() finds the stored row only through this value.
	 */
	public String parentId;
	@SerializedName("name")
	private String name;

	@SerializedName("url")
	private String url;

	public String getName(){
		return name;
	}

	public String getUrl(){
		return url;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}


	public void setUrl(String url){
		this.url = url;
	}

	@Override
	public String toString(){
		return 
			"ImagesItem{" + 
			"name = '" + name + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}
