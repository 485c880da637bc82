package com.bellavio.yzgshop.bean;

/**
 * The store account overview, as the server sends it.
 */
public class SkuSellerInfo {
}
