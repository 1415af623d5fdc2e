/*
 * One named entry of a category, filled by Gson from JSON and stored through DBFlow with name as
 * its key. Its images are the parsed list or, when that is missing or empty, the image rows whose
 * parentid equals this name.
 */
package app.spiral;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class CatImagesItem extends BaseModel {

	@SerializedName("name")
	private String name;
	@SerializedName("images")
	private List<ImagesItem> images;
	/**
	 * Outside the JSON mapping; holds the owning category's name and is stored as the parentid
	 * column.
	 */
	public String parentId;

	@SerializedName("lock")
	private int lock;

	// Loads the images stored for this item when none are held yet.
	public List<ImagesItem> getImages() {
		// An empty list counts as missing, so name must be set before this runs.
		if (images == null || images.isEmpty()) {
			images = SQLite.select().from(ImagesItem.class).where(ImagesItemAdapter.parentIdProperty.eq(name)).queryList();
		}
		return images;
	}

	public int getLock(){
		return lock;
	}

	public String getName(){
		return name;
	}

	public void setLock(int lock){
		this.lock = lock;
	}

	public void setName(String name){
		this.name = name;
	}

	@Override
	public String toString(){
		return 
			"CatimagesItem{" + 
			"images = '" + images + '\'' + 
			",lock = '" + lock + '\'' +
			"}";
		}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
