// Replacement for the material preferences' storage module (com.yarolegovich.mp.io.StorageModule):
// where a preference row keeps its value.
package com.yarolegovich.mp.io;

public interface StorageModule {

    void saveString(String key, String value);

    String getString(String key, String defaultValue);

    void saveBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);
}
