/*
 * Empty interface: it declares no methods for implementers.
 */
package com.taltelor.supplysales.interfaces;

public interface OnReturnClickListener {
}
