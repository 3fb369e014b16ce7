/*
 * Version-update request wrapping one VersionsUpdate_Update next to the envelope fields.
 */
package com.dorbefen.parms_model;

/**
 * 版本更新请求
 */
public class VersionsUpdate extends BaseRequest {
    private VersionsUpdate_Update update;

    public void setUpdate(VersionsUpdate_Update update) {
        this.update = update;
    }
}
