/*
 * A top-level category read from JSON together with its nested items, with categoryName as its
 * database key. Its items are the parsed list or, when that is missing or empty, the CatimagesItem
 * rows whose parentid equals categoryName.
 */
package app.spiral;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class SpiralCategory extends BaseModel {

	@SerializedName("CategoryName")
	private String categoryName;
	@SerializedName("catimages")
	private List<CatImagesItem> catimages;

	// Loads the items stored for this category when none are held yet.
	public List<CatImagesItem> loadCatimages() {

		// An empty list counts as missing, so categoryName must be set first, and a category with
		// no stored items queries again on every call.
		if (catimages == null || catimages.isEmpty()) {
			catimages = SQLite.select().from(CatImagesItem.class).where(CatImagesItemAdapter.parentIdProperty.eq(categoryName)).queryList();
		}
		return catimages;
	}

	public String getCategoryName(){
		return categoryName;
	}

	/**
	 * Returns the field as held, without a query, so it can be null or empty where loadCatimages()
	 * would have fetched rows.
	 */
	public List<CatImagesItem> getCatimages() {
		return catimages;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	@Override
	public String toString(){
		return 
			"SpiralCategory{" + 
			"catimages = '" + catimages + '\'' + 
			",categoryName = '" + categoryName + '\'' + 
			"}";
		}
}
