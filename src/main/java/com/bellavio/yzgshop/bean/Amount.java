/*
 * Wraps a decimal amount and offers arithmetic helpers that turn doubles or Amounts into
 * BigDecimal, compute exactly and return a double. The helpers ignore the instance's own value;
 * only divide reads its scale, which setScale changes.
 */
package com.bellavio.yzgshop.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Amount implements Serializable {
	
	private BigDecimal value;

    private int scale = 10;

    /**
     * Going through Double.toString keeps the short decimal form, so 0.1 becomes 0.1 rather than
     * its long binary expansion; add(0.1, 0.2) therefore returns 0.3 instead of
     * 0.30000000000000004.
     */
    public Amount(double value){
    	this.value = new BigDecimal(Double.toString(value));
    }
    public Amount(String value){
    	this.value = new BigDecimal(value);
    }

    public BigDecimal getValue() {
        return value;
    }

    public double add(double a, double b) {
       return add(new Amount(a), new Amount(b));
    }

    public double div(double a, double b) {
       return divide(new Amount(a), new Amount(b));
    }

    public double sub(double a, double b) {
       return subtract(new Amount(a), new Amount(b));
    }

    public double mul(double a, double b) {
       return multiply(new Amount(a), new Amount(b));
    }

    public double add(Amount a, Amount b) {
        return a.getValue().add(b.getValue()).doubleValue();
    }

    /**
     * Rounds half up to scale digits, 10 by default, so 2 divided by 3 gives 0.6666666667. A zero
     * divisor makes BigDecimal throw ArithmeticException.
     */
    public double divide(Amount a, Amount b) {
    	if(scale < 0){
			throw new IllegalArgumentException("精度指定错误,请指定一个>=0的精度");
		}
        return a.getValue().divide(b.getValue(), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public double multiply(Amount a, Amount b) {
        return a.getValue().multiply(b.getValue()).doubleValue();
    }

    public double subtract(Amount a, Amount b) {
        return a.getValue().subtract(b.getValue()).doubleValue();
    }

    public double doubleValue(){
        return getValue().doubleValue();
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
