package com.bellavio.yzgshop.bean;

/**
 * A bank account balance, as the server sends it.
 */
public class SkuBankAccountAmount {
}
