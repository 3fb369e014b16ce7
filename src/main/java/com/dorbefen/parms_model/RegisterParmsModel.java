/*
 * Registration request nesting a SystemRegisterModle and a UserRegisterModel; both are
 * Serializable, so the whole request goes through Java serialization together with the envelope
 * fields.
 */
package com.dorbefen.parms_model;

/**
 * 注册请求
 */
public class RegisterParmsModel extends BaseRequest {
    private SystemRegisterModle system;
    private UserRegisterModel user;

    public SystemRegisterModle getSystem() {
        return system;
    }

    public UserRegisterModel getUser() {
        return user;
    }

    public void setSystem(SystemRegisterModle system) {
        this.system = system;
    }

    public void setUser(UserRegisterModel user) {
        this.user = user;
    }
}
