package app.db.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.Collection;

import app.db.cache.ModelCache;
import app.db.cache.ModelListCache;
import app.db.sql.Database;
import app.db.sql.DbStatement;

/**
 * Description: Base adapter for table models: key statements, caches and binding.
 */
public abstract class ModelAdapter<TModel> extends SqlModelBase<TModel> implements ModelWriter<TModel> {

    private ModelCache<TModel> modelCache;
    private ModelListCache<TModel> listCache;

    public ModelAdapter(DatabaseDefinition databaseHolderClass) {
        super(databaseHolderClass);
        if (getCacheHolder() != null && getCacheHolder().modelSaver() != null) {
            modelCache = getCacheHolder().modelSaver();
            modelCache.setAdapter(this);
        }
    }

    public ModelListCache<TModel> getListCache() {
        if (listCache == null) {
            listCache = createListCache();
        }
        return listCache;
    }

    public ModelCache<TModel> getModelCache() {
        if (modelCache == null) {
            modelCache = createModelCache();
            modelCache.setAdapter(this);
        }
        return modelCache;
    }

    /**
     * @return The name constant of the primary key column for the model.
     */
    protected abstract String getPrimaryKeyName();

    /**
     * @return The name constant of the associated table.
     */
    public abstract String getTableName();

    /**
     * @return The key name used for {@link #buildTableMeta(Database)}. By default, this is the {@link #getPrimaryKeyName()}.
     */
    protected String getDefaultKeyName() {
        return getPrimaryKeyName();
    }

    /**
     * @return A {@link DbStatement} compiled from {@link #getPrimaryKeyName()}.
     */
    public DbStatement buildPrimaryKeyMeta(Database database) {
        return database.compileStatement(getPrimaryKeyName());
    }

    private DbStatement primaryKeyMeta;
    private DbStatement autoKeyMeta;
    /**
     * Builds the statement for the key of this table.
     */
    public DbStatement buildTableMeta(Database database) {
        return database.compileStatement(getDefaultKeyName());
    }

    /**
     * @return The {@link DbStatement} built by {@link #buildTableMeta(Database)}, created on first use.
     */
    public DbStatement getPrimaryKeyMeta() {
        if (primaryKeyMeta == null) {
            primaryKeyMeta = buildTableMeta(FlowManager.getWritableDatabaseForTable(getModelClass()));
        }
        return primaryKeyMeta;
    }


    /**
     * @return A {@link DbStatement} compiled from {@link #getAutoKeyName()}.
     */
    public DbStatement buildAutoKeyMeta(Database database) {
        return database.compileStatement(getAutoKeyName());
    }

    /**
     * @return The {@link DbStatement} built by {@link #buildAutoKeyMeta(Database)}, created on first use.
     */
    public DbStatement getAutoKeyMeta() {
        if (autoKeyMeta == null) {
            autoKeyMeta = buildAutoKeyMeta(FlowManager.getWritableDatabaseForTable(getModelClass()));
        }
        return autoKeyMeta;
    }

    /**
     * @return A name of a auto-incrementing primary key.
     */
    protected abstract String getAutoKeyName();

    /**
     * @param exists The model to check.
     * @return True if the model's primary key value is set and positive.
     */
    public boolean hasPrimaryKey(TModel exists) {
        Number id = getPrimaryKeyValue(exists);
        return id != null && id.longValue() > 0;
    }

    public boolean existsInCache(TModel model) {
        return getModelCache().contains(model);
    }

    public void saveList(Collection<TModel> models) {
        getListCache().storeAll(models);
    }

    /**
     * @return Whether this model will be cached by default.
     */
    public boolean isCachingEnabled() {
        return true;
    }

    /**
     * Set the {@link ModelCache} for this {@link ModelAdapter}.
     *
     * @param modelCache The cache to assign.
     */
    public void setModelCache(ModelCache<TModel> modelCache) {
        this.modelCache = modelCache;
        this.modelCache.setAdapter(this);
    }

    /**
     * Create a {@link ModelListCache} for this {@link ModelAdapter} on top of {@link #getModelCache()}.
     *
     * @return The list cache for this model.
     */
    protected ModelListCache<TModel> createListCache() {
        return new ModelListCache<>(getModelCache());
    }

    /**
     * Create a new {@link ModelCache} for this {@link ModelAdapter}.
     *
     * @return The cache represented by this {@link ModelAdapter}
     */
    protected ModelCache<TModel> createModelCache() {
        return new ModelCache<>();
    }


    /**
     * @return The {@link Number} that represents the primary key of this object.
     * By default throws {@link ModelException}.
     */
    public Number getPrimaryKeyValue(TModel tModel) {
        throw new ModelException(String.format("This method may have been called in error. The model class %1s must contain" +
                "a single primary key (if used in a ModelCache, this method may be called)", getModelClass()));
    }

    /**
     * Override this method to assign a value to an auto-incrementing primary key. By default, NO-OP.
     *
     * @param tModel
     * @param number
     */
    public void setPrimaryKey(TModel tModel, Number number) {

    }

    @Override
    public void saveAll(Collection<TModel> models, Database database) {
        getListCache().storeAllIn(models, database);
    }

    /**
     * By default, NO-OP.
     */
    public void bindExtras(TModel model, Database database) {

    }

    /**
     * Binds the model to the insert statement starting at position 0.
     *
     * @param insertStatement The statement to bind in positional order.
     * @param model           The model to bind.
     */
    public void bindForInsert(DbStatement insertStatement, TModel model) {
        bindToStatementAt(insertStatement, model, 0);
    }

    /**
     * Binds the model to the INSERT that carries the key, starting at position 0.
     *
     * @param insertStatement
     * @param model
     */
    public void bindForInsertWithKey(DbStatement insertStatement, TModel model) {
        bindToStatementAt(insertStatement, model, 0);
    }


}
