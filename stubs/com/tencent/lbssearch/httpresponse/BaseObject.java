/* Stand-in for Tencent place search's BaseObject: the base of every search answer (status 0 = success). */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {

    public int status;
    public String message;
}
