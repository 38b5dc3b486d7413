package com.ls.study.entity;

import java.io.Serializable;

/**
 * 商品信息
 */
public class GoodEntity implements Serializable {
}
