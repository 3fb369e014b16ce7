/*
 * Gson TypeToken subclass that captures ShortCutSave as the type to deserialize; it adds no
 * behavior.
 */
package com.dorbefen.activity;

import com.google.gson.reflect.TypeToken;
import com.dorbefen.bean.ShortCutSave;

class ShortCutSaveTypeToken extends TypeToken<ShortCutSave> {
    final HomeActivity activity;

    ShortCutSaveTypeToken(HomeActivity activity) {
        this.activity = activity;
    }
}
