/*
 * Category record parsed from JSON, made of a name and its images, and stored as a database row.
 * Its images can be filled lazily from the image table by matching each image's parent id to the
 * category name.
 */
package model;

import java.util.List;

import dbmodel.TableModel;

import com.google.gson.annotations.SerializedName;

import database.DataManager;

public class CategoryDto extends TableModel
{

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("images")
    private List<ImageDto> images;

    // Loads the images of this category from the database when none are set.
    public List<ImageDto> loadImages() {
        // Queries only when the list is null or empty, so a category with no stored images queries
        // again on every call.
        if (images == null || images.isEmpty()) {
            images = DataManager.
                    select().
                    from(ImageDto.class).
                    where(ImageTable.PARENT_ID_PROPERTY.eq(categoryName)).
                    queryList();
        }
        return images;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ImageDto> getImages() {
        return images;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        return "ListTemppateDTO{" + ",categoryName = '" + categoryName + '\'' +
                ",images = '" + images + '\'' +
                "}";
    }
}
