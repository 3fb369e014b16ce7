/*
 * Request wrapping one PicRequest object alongside the envelope fields.
 */
package com.dorbefen.parms_model;

/**
 * 图片上传请求
 */
public class PicUploadRequest extends BaseRequest {
    private PicRequest pic;

    public void setPic(PicRequest pic) {
        this.pic = pic;
    }
}
