/*
 * Exercises the DBFlow tables through DataManager and SQLite queries on a plain Application, with
 * FlowManager started by hand. A DownloadDrip is saved twice: the first save must assign an id,
 * and the second must update that same row. An ImageDto is linked to a CategoryDto by name and
 * read back through loadImages. The test ends by deleting every DownloadDrip row.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.drip.DownloadDrip;
import model.CategoryDto;
import model.ImageDto;
import com.raizlabs.android.dbflow.sql.language.SQLite;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DripSaverTest {

    @Test
    public void savesUpdatesSelectsAndDeletesRows() {
        // The plain Application in @Config does not start DBFlow, and every save below needs it
        // started.
        FlowManager.init(RuntimeEnvironment.getApplication());

        // autoincrement table: insert gives the id back, a second save updates the same row
        DownloadDrip drip = new DownloadDrip("1", "/a.png");
        drip.save();
        assertTrue(drip.getId() > 0);
        drip.setDownloadPath("/b.png");
        drip.save();
        List<DownloadDrip> drips = DataManager.getInstance().query(DownloadDrip.class).findAll();
        assertEquals(1, drips.size());
        assertEquals("/b.png", drips.get(0).getDownloadPath());

        // text-keyed tables of model/: the category reads its images back by parentid
        CategoryDto category = new CategoryDto();
        category.setCategoryName("Neon");
        category.save();
        ImageDto image = new ImageDto();
        image.setName("n1");
        // The parent id holds the category's name, so loadImages on the category saved as Neon is
        // expected to find this image.
        image.setParentId("Neon");
        image.save();
        List<CategoryDto> categories = SQLite.select().from(CategoryDto.class).queryList();
        assertEquals("n1", categories.get(0).loadImages().get(0).getName());

        SQLite.delete(DownloadDrip.class).execute();
        assertEquals(0, SQLite.select().from(DownloadDrip.class).queryList().size());
    }
}
