/*
 * Abstract request parameter that supplies a resource string and a file path.
 */
package com.ls.study.api.params;

public abstract class HttpParam extends BaseHttpParam {

    public abstract String getResource();

    public abstract String getFilePath();
}
