/*
 * Client system name and version for registration, nested in RegisterParmsModel, with plain
 * getters and setters and no checks.
 */
package com.dorbefen.parms_model;

import java.io.Serializable;

/**
 * 客户端系统信息
 */
public class SystemRegisterModle implements Serializable {
    private String name;
    private String version;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
