/*
 * Response carrying one private PicResult, which is null until setPic is called.
 */
package com.dorbefen.bean;

public class UploadPhotoResult extends BaseResponse{
    private PicResult pic;

    public void setPic(PicResult pic) {
        this.pic = pic;
    }

    public PicResult getPic() {
        return pic;
    }
}
