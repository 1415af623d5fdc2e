/*
 * Seeds the local DBFlow tables from JSON files bundled in the app's assets. Each load method
 * reads one file through readAsset and parses it with Gson into a list of models. It then deletes
 * the table's old rows and batch-saves the new list in one transaction on the DripSaver database.
 * Where models nest child lists, each child is saved afterwards, tagged with its parent's name as
 * parent id, so rows can be joined back by that name. The load methods share no state and can run
 * in any order.
 */
package app.editor;

import android.content.Context;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.melvetor.ImageItemDto;
import app.melvetor.ListTemplateDto;
import app.drip.DripItem;
import app.spiral.CatImagesItem;
import app.spiral.ImagesItem;
import app.spiral.SpiralCategory;
import database.DripSaver;
import com.google.gson.reflect.TypeToken;
import model.CategoryDto;
import model.ImageDto;
import portrait.Portrait;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

public class AssetLoader {

    private Context context;

    public AssetLoader(Context context) {
        this.context = context;
    }

    /**
     * Reads the whole asset into one buffer sized from available() and decodes it as UTF-8;
     * returns null after printing the stack trace if opening or reading throws IOException.
     */
    public String readAsset(String fileName) {
        String jsonString;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonString = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return jsonString;
    }

    // Replaces the stored drip backgrounds and their images with the bundled asset data.
    public void loadNeonMelveTor() {

        // Old rows are deleted first, so a repeated load leaves only the asset's data.
        SQLite.delete(ListTemplateDto.class).execute();
        Gson gson = new Gson();
        // The TypeToken keeps the List element type that erasure would lose; a null input string
        // parses to a null list.
        List<ListTemplateDto> templateDAOList = gson.fromJson(readAsset("neon/drip_bg.json"), new TypeToken<List<ListTemplateDto>>() {
        }.getType());

        FastStoreModelTransaction modelBatchBuilder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(ListTemplateDto.class)).addAll(templateDAOList).build();
        FlowManager.getDatabase(DripSaver.class).executeTransaction(modelBatchBuilder);

        // Images are cleared only after the templates are stored. They are then saved one by one,
        // each linked to its template by the template's category name.
        SQLite.delete(ImageItemDto.class).execute();
        // A missing or unreadable asset parses to null, and this check skips the child loop in
        // that case.
        if (templateDAOList != null) {
            for (ListTemplateDto dto : templateDAOList) {
                List<ImageItemDto> imageItemDtoList = dto.peekImages();
                for (ImageItemDto imageItemDto : imageItemDtoList) {
                    imageItemDto.setParentId(dto.getCategoryName());
                    imageItemDto.save();
                }
            }
        }
    }

    /**
     * Replaces the drip item table with the contents of neon/drip.json; these items have no child
     * rows.
     */
    public void loadDripItems() {

        SQLite.delete(DripItem.class).execute();
        Gson gson = new Gson();
        List<DripItem> neonResponse = gson.fromJson(readAsset("neon/drip.json"), new TypeToken<List<DripItem>>() {
        }.getType());

        SQLite.delete(DripItem.class).execute();
        FastStoreModelTransaction modelBatchBuilder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(DripItem.class)).addAll(neonResponse).build();
        FlowManager.getDatabase(DripSaver.class).executeTransaction(modelBatchBuilder);
    }

    /**
     * Same pattern as the drip backgrounds: categories are batch-saved, then each ImageDto is
     * saved with its category's name as parent id.
     */
    public void loadSpiralBackground() {

        SQLite.delete(CategoryDto.class).execute();
        Gson gson = new Gson();
        List<CategoryDto> SpiralCategoryresponse = gson.fromJson(readAsset("neon/spiral_bg.json"), new TypeToken<List<CategoryDto>>() {
        }.getType());

        FastStoreModelTransaction modelBatchBuilder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(CategoryDto.class)).addAll(SpiralCategoryresponse).build();
        FlowManager.getDatabase(DripSaver.class).executeTransaction(modelBatchBuilder);

        SQLite.delete(ImageDto.class).execute();
        if (SpiralCategoryresponse != null) {
            for (CategoryDto categoryDto : SpiralCategoryresponse) {
                List<ImageDto> imageItemDtoList = categoryDto.getImages();
                for (ImageDto imageItemDto : imageItemDtoList) {
                    imageItemDto.setParentId(categoryDto.getCategoryName());
                    imageItemDto.save();
                }
            }
        }
    }

    /**
     * Stores a three-level tree. Categories go in one batch; each CatImagesItem is saved with its
     * category's name as parent id, and each ImagesItem with its CatImagesItem's name. Both child
     * tables are cleared before the loop.
     */
    public void loadSpiralItems() {

        SQLite.delete(SpiralCategory.class).execute();
        Gson gson = new Gson();
        List<SpiralCategory> SpiralCategoryresponse = gson.fromJson(readAsset("neon/spiral.json"), new TypeToken<List<SpiralCategory>>() {
        }.getType());

        FastStoreModelTransaction modelBatchBuilder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(SpiralCategory.class)).addAll(SpiralCategoryresponse).build();
        FlowManager.getDatabase(DripSaver.class).executeTransaction(modelBatchBuilder);

        SQLite.delete(CatImagesItem.class).execute();
        SQLite.delete(ImagesItem.class).execute();
        if (SpiralCategoryresponse != null) {
            for (SpiralCategory categoryDto : SpiralCategoryresponse) {
                List<CatImagesItem> imageItemDtoList = categoryDto.getCatimages();
                for (CatImagesItem imageItemDto : imageItemDtoList) {
                    imageItemDto.setParentId(categoryDto.getCategoryName());
                    imageItemDto.save();
                    List<ImagesItem> imageitem = imageItemDto.getImages();
                    for (ImagesItem imagesItem : imageitem) {
                        imagesItem.setParentId(imageItemDto.getName());
                        imagesItem.save();
                    }

                }
            }
        }
    }
    /**
     * Replaces the portrait table from neon/portrait.json in a single batch, with no child rows.
     */
    public void loadPortraitItems() {

        SQLite.delete(Portrait.class).execute();
        Gson gson = new Gson();
        List<Portrait> SpiralCategoryresponse = gson.fromJson(readAsset("neon/portrait.json"), new TypeToken<List<Portrait>>() {
        }.getType());

        FastStoreModelTransaction modelBatchBuilder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Portrait.class)).addAll(SpiralCategoryresponse).build();
        FlowManager.getDatabase(DripSaver.class).executeTransaction(modelBatchBuilder);
    }
}
