package com.bellavio.yzgshop.bean;

/**
 * A store's detail, as the server sends it.
 */
public class SkuStoreModel {
}
