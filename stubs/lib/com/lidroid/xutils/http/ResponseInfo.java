// Stand-in for xUtils 2 ResponseInfo: the answer of a request, its body in the public field result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
