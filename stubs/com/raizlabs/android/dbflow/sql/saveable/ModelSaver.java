// Stand-in for the DBFlow ModelSaver (not served): the project's ModelCache does the writing.
package com.raizlabs.android.dbflow.sql.saveable;

public class ModelSaver<T> extends cache.ObjectCache<T> {
}
