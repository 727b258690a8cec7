/*
 * Mutable one-int holder used as an out parameter, since Java passes int by value.
 */
package com.jalnovo.dcmbase;

public class IntRetValue{
	public int value;
}
