package com.ls.study.entity;

import java.io.Serializable;

/**
 * 发消息的结果
 */
public class SendmsgEntity implements Serializable {
}
