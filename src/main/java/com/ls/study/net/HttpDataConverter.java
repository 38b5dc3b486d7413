/*
 * Groups static conversion entry points between JSONObject, XmlDoc and bean classes; the private
 * constructor prevents instances.
 */
package com.ls.study.net;

import org.json.JSONObject;

/**
 * 数据转化器
 * json2bean，json2xml，xml2json
 */
public class HttpDataConverter {
    private HttpDataConverter(){}

    //json转化为bean对象
    public static Object jsonToBean(JSONObject resource,Class c){
        return null;
    }

    //json转化为xml对象
    public static XmlDoc jsonToXml(JSONObject resource){
        return null;
    }

    //xml转化为json对象
    public static JSONObject xmlToJson(XmlDoc resource){
        return null;
    }
}
