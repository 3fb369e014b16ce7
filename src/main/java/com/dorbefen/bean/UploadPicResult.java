/*
 * Response carrying one private PicBean, set and read through setPic and getPic.
 */
package com.dorbefen.bean;

public class UploadPicResult extends BaseResponse{
   private PicBean pic;

    public void setPic(PicBean pic) {
        this.pic = pic;
    }

    public PicBean getPic() {
        return pic;
    }
}
