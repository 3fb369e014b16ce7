/*
 * platform_type and role for a version-update check, set only, and nested in VersionsUpdate as its
 * update field.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 版本更新请求的客户端信息
 */
public class VersionsUpdate_Update implements Serializable {
    private String platform_type;
    private String role;

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
