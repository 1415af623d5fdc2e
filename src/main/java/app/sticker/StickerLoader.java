/*
 * Rebuilds the stored sticker data from a bundled JSON asset. loadStickers reads the asset text
 * through readAsset and parses it with Gson into a ShareResponse. It then clears every
 * StickerResponse row and saves the parsed responses, clears every StickerImageItem row and saves
 * each response's images, and finally notifies the optional callback. Each delete runs before its
 * save, so rows from an earlier load are replaced rather than added to.
 */
package app.sticker;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.IOException;
import java.io.InputStream;

import sticker.ShareResponse;
import sticker.StickerImageItem;
import sticker.StickerResponse;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

public class StickerLoader {
    /**
     * loadStickers uses this to reach the assets, while readAsset takes its own Context.
     */
    Context context;

    public StickerLoader(Context context) {
        this.context = context;
    }

    public void loadStickers(StickerLoadCallback callback) {
        // readAsset returns null when the asset cannot be opened or read, and loading stops
        // below without touching stored data.
        String json = readAsset(context, "sticker/index_sticker.json");
        Gson gson = new Gson();
        ShareResponse shareResponse =
                gson
                        .fromJson(json, ShareResponse.class);
        if (shareResponse == null) return;
        // replace stored responses
        SQLite.delete(StickerResponse.class).execute();
        FlowManager.getDatabase(database.DripSaver.class)
                .executeTransaction(FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(StickerResponse.class))
                        .addAll(shareResponse.getResponses())
                        .build()
                );
        // Image rows are cleared once, before the loop, so the images of every response are stored
        // together.
        SQLite.delete(StickerImageItem.class).execute();
        // insert images
        for (StickerResponse response : shareResponse.getResponses()) {
            // This runs one transaction per response, each saving that response's image list.
            FlowManager.getDatabase(database.DripSaver.class)
                    .executeTransaction(FastStoreModelTransaction
                            .saveBuilder(FlowManager.getModelAdapter(StickerImageItem.class))
                            .addAll(response.getImages())
                            .build()
                    );
        }
        // This runs only after every delete and save above has returned.
        if (callback != null) callback.onLoaded();
    }

    public String readAsset(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            // The whole text comes from one read sized by available(), and new String then decodes
            // it with the platform default charset.
            int size = inputStream.available();

            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);

            return new String(buffer);
        } catch (IOException e) {
            Log.e("TAG", "inputStreamToString: " + e.getMessage());
            return null;
        }
    }
}
