// Stand-in for xUtils 2 HttpHandler: the handle HttpUtils.send returns (the app only stores it).
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
