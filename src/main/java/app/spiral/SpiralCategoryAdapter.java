package app.spiral;

import com.raizlabs.android.dbflow.config.FlowManager;

import s9.l_2;
import s9.n_2;

import y9.i_2;
import y9.j_2;

/**
 * A single-column table keyed by categoryName. The items live in CatimagesItem and refer back here
 * through parentid.
 */
public final class SpiralCategoryAdapter extends x9.f_2<SpiralCategory> {
    public static final t9.b_2<String> categoryNameProperty = new t9.b_2<>(SpiralCategory.class, "categoryName");
    public static final t9.a_2[] allColumnProperties = {categoryNameProperty};

    @Override
    public final String E() {
        // Both slots get the same name, so the update can only match a row whose name is
        // unchanged, and it never alters the key.
        return "UPDATE `SpiralCategory` SET `categoryName`=? WHERE `categoryName`=?";
    }

    // Binds the column value, starting after the given offset.
    @Override
    public final void c(y9.g_2 databaseStatement, SpiralCategory spiralCategory, int i) {
        databaseStatement.c(i + 1, spiralCategory.getCategoryName());
    }

    // Binds the update statement: the column, then the name for the WHERE clause.
    @Override
    public final void a(y9.g_2 databaseStatement, SpiralCategory spiralCategory) {
        databaseStatement.c(1, spiralCategory.getCategoryName());
        databaseStatement.c(2, spiralCategory.getCategoryName());
    }

    // Whether a row with this category name exists.
    @Override
    public final boolean f(SpiralCategory spiralCategory, i_2 wrapper) {
        return n_2.d().a(SpiralCategory.class).p(j(spiralCategory)).g(wrapper);
    }

    // Condition matching the category's primary key.
    @Override
    public final l_2 j(SpiralCategory spiralCategory) {
        l_2 query = l_2.G();
        query.E(categoryNameProperty.a(spiralCategory.getCategoryName()));
        return query;
    }

    @Override
    public final String b() {
        return "`SpiralCategory`";
    }

    // Fills the category from the cursor row, then loads its items.
    @Override
    public final void l(j_2 cursor, SpiralCategory spiralCategory) {
        spiralCategory.setCategoryName(cursor.O("categoryName"));
        // Comes after setCategoryName, because the items are looked up by that name.
        spiralCategory.loadCatimages();
    }

    // Runs the base operation, then passes the category's items to their adapter.
    @Override
    public final boolean G(SpiralCategory spiralCategory) {
        boolean result = super.G(spiralCategory);
        // loadCatimages runs twice here. Once the list is non-empty, the second call returns the
        // same list without a query. An empty list is queried each time.
        if (spiralCategory.loadCatimages() != null) {
            FlowManager.g(CatImagesItem.class).H(spiralCategory.loadCatimages());
        }
        return result;
    }

    @Override
    public final String w() {
        return "CREATE TABLE IF NOT EXISTS `SpiralCategory`(`categoryName` TEXT, PRIMARY KEY(`categoryName`))";
    }

    @Override
    public final SpiralCategory n() {
        return new SpiralCategory();
    }

    @Override
    public final String v() {
        return "INSERT INTO `SpiralCategory`(`categoryName`) VALUES (?)";
    }

    @Override
    public final Class<SpiralCategory> h() {
        return SpiralCategory.class;
    }

    public SpiralCategoryAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }
}
