/*
 * A placeholder layout handle with one factory for a 32-bit VM, carrying no fields.
 */
package com.taltelor.supplysales.util;

/**
 * The memory layout of objects on a VM. DataCache only creates one for a 32-bit VM and reads
 * nothing from it, so it holds no sizes.
 */
public class Occupy {

	/**
	 * The private constructor leaves the factory as the only way to get one.
	 */
	private Occupy() {
	}

	/**
	 * A 32-bit VM.
	 */
	public static Occupy forSun32BitsVM() {
		return new Occupy();
	}
}
