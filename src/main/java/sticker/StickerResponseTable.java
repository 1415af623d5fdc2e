package sticker;

import s9.l_2;
import s9.n_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

public final class StickerResponseTable extends x9.f_2<StickerResponse> {

	public static final t9.b_2<String> caturlProperty =
			new t9.b_2<>(StickerResponse.class, "caturl");

	public static final t9.b_2<Integer> lockProperty =
			new t9.b_2<>(StickerResponse.class, "lock");

	public static final t9.b_2<Integer> idProperty =
			new t9.b_2<>(StickerResponse.class, "id");

	public static final t9.b_2<String> categoryNameProperty =
			new t9.b_2<>(StickerResponse.class, "categoryName");

	public static final t9.a_2[] allColumns = {caturlProperty, lockProperty, idProperty, categoryNameProperty};

	@Override
	public final void a(g_2 program, StickerResponse model) {
		program.c(1, model.getCaturl());
		program.l(2, model.getLock());
		program.l(3, model.getId());
		program.c(4, model.getCategoryName());
		program.l(5, model.getId());
	}

	@Override
	public final boolean f(StickerResponse model, i_2 wrapper) {
		return n_2.d().a(StickerResponse.class).p(j(model)).g(wrapper);
	}

	@Override
	public final l_2 j(StickerResponse model) {
		l_2 conditions = l_2.G();
		conditions.E(idProperty.a(model.getId()));
		return conditions;
	}

	@Override
	public final void l(j_2 cursor, StickerResponse model) {
		model.setCaturl(cursor.O("caturl"));
		model.setLock(cursor.n("lock"));
		model.setId(cursor.n("id"));
		model.setCategoryName(cursor.O("categoryName"));
	}

	@Override
	public final Class<StickerResponse> h() {
		return StickerResponse.class;
	}

	@Override
	public final StickerResponse n() {
		return new StickerResponse();
	}

	public StickerResponseTable(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final String w() {
		return "CREATE TABLE IF NOT EXISTS `StickerResponse`(`caturl` TEXT, `lock` INTEGER, `id` INTEGER, `categoryName` TEXT, PRIMARY KEY(`id`))";
	}

	@Override
	public final String v() {
		return "INSERT INTO `StickerResponse`(`caturl`,`lock`,`id`,`categoryName`) VALUES (?,?,?,?)";
	}

	@Override
	public final void c(g_2 program, StickerResponse model, int start) {
		program.c(start + 1, model.getCaturl());
		program.l(start + 2, model.getLock());
		program.l(start + 3, model.getId());
		program.c(start + 4, model.getCategoryName());
	}

	@Override
	public final String b() {
		return "`StickerResponse`";
	}

	@Override
	public final String E() {
		return "UPDATE `StickerResponse` SET `caturl`=?,`lock`=?,`id`=?,`categoryName`=? WHERE `id`=?";
	}
}
