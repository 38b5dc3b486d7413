package com.ls.study.api.params;

/**
 * 接口请求基类
 *
 */
public  abstract  class BaseHttpParam {

}
