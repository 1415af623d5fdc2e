package app.melvetor;

import java.util.List;

import s9.n_2;

public class ListTemplateDto extends x9.a_2 {

    public String getCategoryName() {
        return categoryName;
    }

    @e8.c_2("CategoryName")
    private String categoryName;

    @Override
    public String toString() {
        return "ListTemppateDTO{" +
                ",categoryName = '" + categoryName + '\'' +
                ",images = '" + images + '\'' +
                '}';
    }

    @e8.c_2("images")
    private List<ImageItemDto> images;

    // Loads the images of this category from the database when none are set
    public List<ImageItemDto> getImages() {
        if (null == images || images.isEmpty()) {
            images = n_2.c().a(ImageItemDto.class).p(ImageItemAdapter.parentIdProperty.a(categoryName)).m();
        }
        return images;
    }

    public List<ImageItemDto> peekImages() {
        return images;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
