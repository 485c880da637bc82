package com.bellavio.yzgshop.bean;

import java.io.Serializable;

/**
 * A product line of an order, as the server sends it.
 */
public class SkuOdersProduct implements Serializable {
}
