package sticker;

import s9.l_2;
import s9.n_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

public final class DownloadItemTable extends x9.f_2<DownloadItem> {

    public static final t9.b_2<Long> idProperty = new t9.b_2<>(DownloadItem.class, "id");

    public static final t9.b_2<Integer> catIdProperty = new t9.b_2<>(DownloadItem.class, "catId");

    public static final t9.b_2<String> downloadPathProperty = new t9.b_2<>(DownloadItem.class, "downloadPath");

    public static final t9.a_2[] allColumns = {idProperty, catIdProperty, downloadPathProperty};

    @Override
    public final DownloadItem n() {
        return new DownloadItem();
    }
    @Override
    public final w9.c_2<DownloadItem> r() {
        return new w9.a_2<>();
    }

    @Override
    public final Class<DownloadItem> h() {
        return DownloadItem.class;
    }

    public DownloadItemTable(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String E() {

        return "UPDATE `DownloadStickersItem` SET `id`=?,`catId`=?,`downloadPath`=? WHERE `id`=?";
    }

    @Override
    public final String v() {
        return "INSERT INTO `DownloadStickersItem`(`id`,`catId`,`downloadPath`) VALUES (?,?,?)";
    }

    @Override
    public final String b() {
        return "`DownloadStickersItem`";
    }

    @Override
    public final Number t(DownloadItem model) {
        return model.getId();
    }

    @Override
    public final String z() {
        return "INSERT INTO `DownloadStickersItem`(`catId`,`downloadPath`) VALUES (?,?)";
    }

    @Override
    public final String w() {
        return "CREATE TABLE IF NOT EXISTS `DownloadStickersItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `catId` INTEGER, `downloadPath` TEXT)";
    }

    @Override
    public final void K(DownloadItem model, Number key) {
        model.setId(key.longValue());
    }


    @Override
    public final l_2 j(DownloadItem model) {
        l_2 conditionArr = l_2.G();

        conditionArr.E(idProperty.a(model.getId()));
        return conditionArr;
    }
    @Override
    public final void p(g_2 program,
                        DownloadItem model) {
        program.l(1, model.getId());
        c(program, model, 1);
    }

    @Override
    public final void c(g_2 program,
                        DownloadItem model, int start) {
        program.l( start + 1, model.getCatId());

        program.c( start + 2, model.getDownloadPath());

    }

    @Override
    public final boolean f(DownloadItem model,
                           i_2 wrapper) {
        long modelId = model.getId();
        return modelId > 0 && n_2.d()
                .a(DownloadItem.class)
                .p(j(model))
                .g(wrapper);
    }


    @Override
    public final void a(g_2 program,
                        DownloadItem model) {
        program.l( 1, model.getId());

        program.l( 2, model.getCatId());

        program.c( 3, model.getDownloadPath());

        program.l( 4, model.getId());
    }



    @Override
    public final void l(j_2 cursor,
                        DownloadItem model) {
        model.setId(cursor.x("id"));

        model.setCatId(cursor.n("catId"));

        model.setDownloadPath(cursor.O("downloadPath"));

    }

}
