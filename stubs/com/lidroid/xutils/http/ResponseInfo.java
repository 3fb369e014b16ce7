// Stands in for xUtils 2's ResponseInfo: the outcome of a request (the body text, or the file of
// a download) handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
