/*
 * Checks three mapping cases: a photo field holding several paths, a missing number, and a server
 * that does not answer. Each test changes the stub's data or stops the stub, then calls DataCache
 * through AppInstance and reads the mapped result.
 */
package com.taltelor.supplysales.cache;

import static org.junit.Assert.assertEquals;

import com.dalranix.open.api.sdk.util.PropertiesUtil;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.entity.GrabListObject;

import org.junit.Test;

import java.util.List;

import apistub.ApiStub;

/**
 * DataCache's mapping of the server's answers, which the screens rest on.
 */
public class DataCacheTest extends AppTest {

	private static DataCache cache() {
		return AppInstance.getInstance().getDataCache();
	}

	@Test
	public void loginKeepsFirstOfSeveralPhotos() {
		// The photo field holds two paths separated by a semicolon; only the first becomes the
		// URL, behind serverUrl and a slash.
		ApiStub.state().users.get(0).setPhoto("img/photo.png;img/grab.png");
		assertEquals(PropertiesUtil.getValue("serverUrl") + "/img/photo.png",
				cache().checkLogin(USER, PASSWORD).getE().getPhotoUrl());
	}

	@Test
	public void missingRemainDaysBecomesZero() {
		ApiStub.state().grabOrders.get(1).setRemainDays(null);
		// The second row's null remainDays must map to 0, while the first row keeps its value 3.
		List<GrabListObject> list = cache().getGrabList(SUPPLIER, 1, 1).getE().getGrabListObjects();
		assertEquals(3, list.get(0).getRemainDays());
		assertEquals(0, list.get(1).getRemainDays());
	}

	@Test
	public void silentServerGivesNetError() throws Exception {
		ApiStub.stop();
		try {
			// With the stub stopped the call returns status -1 instead of throwing; the finally
			// block restarts the stub for later tests.
			assertEquals("-1", cache().getHomeCounts(SUPPLIER).getStatu());
		} finally {
			ApiStub.start();
		}
	}
}
