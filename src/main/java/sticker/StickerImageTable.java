package sticker;

import s9.l_2;
import s9.n_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

public final class StickerImageTable extends x9.f_2<StickerImageItem> {

    public static final t9.b_2<Long> idProperty = new t9.b_2<>(StickerImageItem.class, "id");

    public static final t9.b_2<Integer> catIdProperty = new t9.b_2<>(StickerImageItem.class, "catId");

    public static final t9.b_2<String> imageUrlProperty = new t9.b_2<>(StickerImageItem.class, "imageurl");

    public static final t9.a_2[] allColumns = {idProperty, catIdProperty, imageUrlProperty};

    @Override
    public final StickerImageItem n() {
        return new StickerImageItem();
    }
    @Override
    public final w9.c_2<StickerImageItem> r() {
        return new w9.a_2<>();
    }

    @Override
    public final Class<StickerImageItem> h() {
        return StickerImageItem.class;
    }

    public StickerImageTable(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String E() {

        return "UPDATE `StickerImagesItem` SET `id`=?,`catId`=?,`imageurl`=? WHERE `id`=?";
    }

    @Override
    public final String v() {
        return "INSERT INTO `StickerImagesItem`(`id`,`catId`,`imageurl`) VALUES (?,?,?)";
    }

    @Override
    public final String b() {
        return "`StickerImagesItem`";
    }

    @Override
    public final Number t(StickerImageItem model) {
        return model.getId();
    }

    @Override
    public final String z() {
        return "INSERT INTO `StickerImagesItem`(`catId`,`imageurl`) VALUES (?,?)";
    }

    @Override
    public final String w() {
        return "CREATE TABLE IF NOT EXISTS `StickerImagesItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `catId` INTEGER, `imageurl` TEXT)";
    }

    @Override
    public final void K(StickerImageItem model, Number key) {
        model.setId(key.longValue());
    }


    @Override
    public final l_2 j(StickerImageItem model) {
        l_2 conditionArr = l_2.G();

        conditionArr.E(idProperty.a(model.getId()));
        return conditionArr;
    }
    @Override
    public final void p(g_2 program,
                        StickerImageItem model) {
        program.l(1, model.getId());
        c(program, model, 1);
    }

    @Override
    public final void c(g_2 program,
                        StickerImageItem model, int start) {
        program.l( start + 1, model.getCatId());

        program.c( start + 2, model.getImageUrl());

    }

    @Override
    public final boolean f(StickerImageItem model,
                           i_2 wrapper) {
        long modelId = model.getId();
        return modelId > 0 && n_2.d()
                .a(StickerImageItem.class)
                .p(j(model))
                .g(wrapper);
    }


    @Override
    public final void a(g_2 program,
                        StickerImageItem model) {
        program.l( 1, model.getId());

        program.l( 2, model.getCatId());

        program.c( 3, model.getImageUrl());

        program.l( 4, model.getId());
    }



    @Override
    public final void l(j_2 cursor,
                        StickerImageItem model) {
        model.setId(cursor.x("id"));

        model.setCatId(cursor.n("catId"));

        model.setImageUrl(cursor.O("imageurl"));

    }

}
