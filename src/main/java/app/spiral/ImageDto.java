/*
 * A stored download record: a name, thumbnail, front and back paths, and an integer id.
 * ImageDtoAdapter keeps it in the DownloadSpiralDTO table, where the database assigns id on insert
 * and the adapter writes it back to the model.
 */
package app.spiral;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ImageDto extends BaseModel {
	@SerializedName("name")
	private String name;
	private String downloadThumbPath;
	private String downloadFrontPath;
	private String downloadBackPath;
	/**
	 * Stays 0 until a save; the adapter treats ids at or below zero as not yet stored.
	 */
	private int id;

	/**
	 * Lets the adapter create an empty instance for loadFromCursor() to fill.
	 */
	public ImageDto() {
		
	}

	public ImageDto(String name, String downloadThumbPath, String downloadFrontPath, String downloadBackPath) {
		this.name = name;
		this.downloadThumbPath = downloadThumbPath;
		this.downloadFrontPath = downloadFrontPath;
		this.downloadBackPath = downloadBackPath;
	}

	public String getDownloadBackPath() {
		return downloadBackPath;
	}

	public String getDownloadFrontPath() {
		return downloadFrontPath;
	}

	public String getDownloadThumbPath() {
		return downloadThumbPath;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setDownloadBackPath(String downloadBackPath) {
		this.downloadBackPath = downloadBackPath;
	}

	public void setDownloadFrontPath(String downloadFrontPath) {
		this.downloadFrontPath = downloadFrontPath;
	}

	public void setDownloadThumbPath(String downloadThumbPath) {
		this.downloadThumbPath = downloadThumbPath;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return 
			"ImagesDTO{" + 
			"name = '" + name + '\'' +
			"}";
		}
}
