package com.taltelor.supplysales.util;

/**
 * The memory layout of objects on a VM: object header, reference and alignment sizes.
 */
public class Occupy {
	private final int emptyObjectSize;
	private final int referenceSize;
	private final int alignment;

	private Occupy(int emptyObjectSize, int referenceSize, int alignment) {
		this.emptyObjectSize = emptyObjectSize;
		this.referenceSize = referenceSize;
		this.alignment = alignment;
	}

	/**
	 * A 32-bit VM: an 8-byte object header, 4-byte references, objects aligned to 8 bytes.
	 */
	public static Occupy forSun32BitsVM() {
		return new Occupy(8, 4, 8);
	}
}
