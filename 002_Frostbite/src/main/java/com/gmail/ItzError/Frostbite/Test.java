/*
 * Multiplies seven by a local factor of ten and discards the product.
 */
package com.gmail.ItzError.Frostbite;

public class Test {

	
	public void test() {
		
		int multiplyby = 10;
		int multiply = 7 * multiplyby;
		
	}

}
