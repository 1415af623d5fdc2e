/*
 * Category model stored in the MelveTor table by its category name, with its images kept in
 * ImageItem rows whose parentid equals that name. Gson fills both fields from JSON.
 */
package app.melvetor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ListTemplateDto extends BaseModel {

    public String getCategoryName() {
        return categoryName;
    }

    @SerializedName("CategoryName")
    private String categoryName;

    @Override
    public String toString() {
        return "ListTemppateDTO{" +
                ",categoryName = '" + categoryName + '\'' +
                ",images = '" + images + '\'' +
                '}';
    }

    @SerializedName("images")
    private List<ImageItemDto> images;

    // Loads the images of this category from the database when none are set
    public List<ImageItemDto> getImages() {
        // An empty list counts as unset too, so a category with no stored images runs the query
        // again on every call.
        if (null == images || images.isEmpty()) {
            images = SQLite.select().from(ImageItemDto.class).where(ImageItemAdapter.parentIdProperty.eq(categoryName)).queryList();
        }
        return images;
    }

    /**
     * Returns the field as is, with no query, so it can be null.
     */
    public List<ImageItemDto> peekImages() {
        return images;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
