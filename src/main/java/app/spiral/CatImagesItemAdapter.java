package app.spiral;

import com.raizlabs.android.dbflow.config.FlowManager;

import s9.l_2;
import s9.n_2;

import y9.i_2;
import y9.j_2;

/**
 * Stores items in the CatimagesItem table, keyed by name alone, so a name can appear only once
 * across all categories.
 */
public final class CatImagesItemAdapter extends x9.f_2<CatImagesItem> {
    public static final t9.b_2<String> nameProperty = new t9.b_2<>(CatImagesItem.class, "name");
    public static final t9.b_2<Integer> lockProperty = new t9.b_2<>(CatImagesItem.class, "lock");
    public static final t9.b_2<String> parentIdProperty = new t9.b_2<>(CatImagesItem.class, "parentid");
    public static final t9.a_2[] allColumnProperties = {nameProperty, lockProperty, parentIdProperty};

    @Override
    public final String E() {
        // The WHERE clause uses the current name. An item whose name has changed therefore matches
        // no existing row.
        return "UPDATE `CatimagesItem` SET `name`=?,`lock`=?,`parentid`=? WHERE `name`=?";
    }

    // Binds the column values, starting after the given offset.
    @Override
    public final void c(y9.g_2 databaseStatement, CatImagesItem catImagesItem, int i) {
        // With offset 0, name, lock and parentid go to slots 1, 2 and 3, matching the column order
        // in v().
        databaseStatement.c(i + 1, catImagesItem.getName());
        databaseStatement.l(i + 2, catImagesItem.getLock());
        databaseStatement.c(i + 3, catImagesItem.parentId);
    }

    // Binds the update statement: the columns, then the name for the WHERE clause.
    @Override
    public final void a(y9.g_2 databaseStatement, CatImagesItem catImagesItem) {
        databaseStatement.c(1, catImagesItem.getName());
        databaseStatement.l(2, catImagesItem.getLock());
        databaseStatement.c(3, catImagesItem.parentId);
        databaseStatement.c(4, catImagesItem.getName());
    }

    // Whether a row with this item's name exists.
    @Override
    public final boolean f(CatImagesItem catImagesItem, i_2 wrapper) {
        return n_2.d().a(CatImagesItem.class).p(j(catImagesItem)).g(wrapper);
    }

    // Condition matching the item's primary key.
    @Override
    public final l_2 j(CatImagesItem catImagesItem) {
        l_2 query = l_2.G();
        query.E(nameProperty.a(catImagesItem.getName()));
        return query;
    }

    @Override
    public final String b() {
        return "`CatimagesItem`";
    }

    // Fills the item from the cursor row, then loads its images.
    @Override
    public final void l(j_2 cursor, CatImagesItem catImagesItem) {
        catImagesItem.setName(cursor.O("name"));
        catImagesItem.setLock(cursor.n("lock"));
        catImagesItem.parentId = cursor.O("parentid");
        // Comes after setName, because the images are looked up by that name.
        catImagesItem.getImages();
    }

    // Runs the base operation, then passes the item's images to the images adapter.
    @Override
    public final boolean G(CatImagesItem catImagesItem) {
        // The item itself is handled before its images, whose parentid refers to this item's name.
        boolean result = super.G(catImagesItem);
        if (catImagesItem.getImages() != null) {
            FlowManager.g(ImagesItem.class).H(catImagesItem.getImages());
        }
        return result;
    }

    @Override
    public final String w() {
        // parentid refers to SpiralCategory.categoryName. With NO ACTION on update and delete,
        // nothing cascades from a category to its items.
        return "CREATE TABLE IF NOT EXISTS `CatimagesItem`(`name` TEXT, `lock` INTEGER, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES " + FlowManager.l(SpiralCategory.class) + "(`categoryName`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final CatImagesItem n() {
        return new CatImagesItem();
    }

    @Override
    public final String v() {
        return "INSERT INTO `CatimagesItem`(`name`,`lock`,`parentid`) VALUES (?,?,?)";
    }

    @Override
    public final Class<CatImagesItem> h() {
        return CatImagesItem.class;
    }

    public CatImagesItemAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }
}
