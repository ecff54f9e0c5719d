/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * One entry of the deprecated HistoryGrabOrderResponse. No caller reads its fields.
 */
public class HistoryGrabOrderVO implements Serializable {
	private static final long serialVersionUID = 1L;
}
