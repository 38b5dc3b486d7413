package com.ls.study.net;

/**
 * 转换类型
 * xml格式，json格式
 */
public class ConverterConstant {
    //xml
    public static final String XML = "xml";
    //json
    public static final String JSON = "json";

    //text
    public static final String Text = "text";
}
