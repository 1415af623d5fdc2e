// Stand-in for the DBFlow DatabaseDefinition (not served), the name some adapters take in their constructor.
package com.raizlabs.android.dbflow.config;

public abstract class DatabaseDefinition extends b_2 {

    protected DatabaseDefinition(String name, int version) {
        super(name, version);
    }
}
