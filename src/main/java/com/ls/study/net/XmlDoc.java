package com.ls.study.net;

/**
 * xml类
 */
public class XmlDoc {
}
