package com.bellavio.yzgshop.bean;

/**
 * The payment channels, as the server sends them.
 */
public class PayTypesArrBean {
}
