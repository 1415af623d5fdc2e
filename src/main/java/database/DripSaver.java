/*
 * Defines the DBFlow database named DripSaver at version 1 and registers seventeen table adapters
 * in its constructor. Every table is therefore known to the definition as soon as the definition
 * is created. The adapters are grouped by feature package, and each one receives this definition.
 */
package database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The app's local database: its name, version and the adapters of its tables.
 */
public class DripSaver extends DatabaseDefinition {

    public static final String NAME = "DripSaver";

    public static final int VERSION = 1;

    public DripSaver() {
        super(NAME, VERSION);
        // A table adapter that is not added here is not part of this database definition.
        add(new app.drip.DripItemAdapter(this));
        add(new app.drip.DownloadDripAdapter(this));
        add(new app.melvetor.MelveTorAdapter(this));
        add(new app.melvetor.ImageItemAdapter(this));
        add(new app.melvetor.DownloadMelveTorAdapter(this));
        add(new app.spiral.SpiralCategoryAdapter(this));
        add(new app.spiral.CatImagesItemAdapter(this));
        add(new app.spiral.ImagesItemAdapter(this));
        add(new app.spiral.ImageDtoAdapter(this));
        add(new portrait.PortraitAdapter(this));
        add(new portrait.DownloadPortraitAdapter(this));
        add(new sticker.StickerResponseTable(this));
        add(new sticker.DownloadItemTable(this));
        add(new sticker.StickerImageTable(this));
        add(new model.CategoryTable(this));
        add(new model.ImageTable(this));
        add(new model.DownloadTable(this));
    }
}
