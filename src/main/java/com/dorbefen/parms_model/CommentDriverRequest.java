/*
 * Extends BaseRequest with one CommentNew field, comment, set and read through a plain setter and
 * getter.
 */
package com.dorbefen.parms_model;

public class CommentDriverRequest extends BaseRequest {
    private CommentNew comment;

    public CommentNew getComment() {
        return comment;
    }

    public void setComment(CommentNew comment) {
        this.comment = comment;
    }
}
