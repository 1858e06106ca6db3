/* Stand-in for Tencent place search's HttpResponseListener: receives a search answer or its failure (main thread). */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T extends BaseObject> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
