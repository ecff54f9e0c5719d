/*
 * Drives the account screen against the API stub and checks each change in two places: on the
 * screen, and in the stub's stored user. The enter and pick helpers act as a user would. enter
 * goes through a row click, the input dialog and confirm. pick stores an image the way the gallery
 * holds it and hands it back as a pick result. Both tests log in first, and the stub's first user
 * is the account being edited.
 */
package com.taltelor.supplysales.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.at.ppm.mobile.R;
import com.dalranix.open.api.sdk.util.PropertiesUtil;
import com.taltelor.supplysales.AppTest;
import com.taltelor.supplysales.config.AppInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import apistub.ApiStub;
import apistub.StubState;

public class AccountActTest extends AppTest {

	/**
	 * Reads the shown text of the TextView with this id; a view of another type fails with a
	 * ClassCastException.
	 */
	private static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** Opens a row's input dialog, types the value and confirms. */
	private static void enter(AccountAct act, int row, String value) {
		act.findViewById(row).performClick();
		// Takes the latest dialog, so the typed text goes to the dialog the click just opened; any
		// dialog shown in between would receive it instead.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_et_user)).setText(value);
		confirm();
	}

	/** Puts the image into the media store, as the gallery holds it, and picks it there. */
	private static void pick(AccountAct act, String name, byte[] image) throws Exception {
		// The media store row is inserted first because querying its DATA column is what yields
		// the file path; the bytes are then written there so the returned Uri resolves to real
		// content.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor row = act.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(0));
		// The media folder may not exist in the emulated storage, so it is created before writing.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), image);
		// Clicking the photo row must start an ACTION_PICK for a result; the result below is sent
		// back to exactly that request.
		act.findViewById(R.id.account_rl_img).performClick();
		Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		// Returns RESULT_OK with the stored Uri, as a gallery would, which starts the screen's
		// size check and upload.
		shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
	}

	@Test
	public void nicknameAndMobileAreStoredAndShown() {
		logIn();
		AccountAct act = Robolectric.buildActivity(AccountAct.class).setup().get();
		assertEquals("13800000000", text(act, R.id.account_tv_tel));
		enter(act, R.id.account_rl_name, "新昵称");
		// The new name is polled for instead of asserted at once, since it shows only after the
		// confirm has returned.
		idleUntil(() -> text(act, R.id.account_tv_name).equals("新昵称"));
		assertEquals("修改成功", dialogText());
		// A five-digit number fails the phone format check and is answered with a toast.
		enter(act, R.id.account_rl_tel, "12345");
		assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
		enter(act, R.id.account_rl_tel, "13912345678");
		idleUntil(() -> text(act, R.id.account_tv_tel).equals("13912345678"));
		StubState.User user = ApiStub.state().users.get(0);
		assertEquals("新昵称", user.getNickName());
		assertEquals("13912345678", user.getMobile());
		// A second valid number is checked only in the stub's first user, by polling until its
		// mobile changes.
		enter(act, R.id.account_rl_tel, "17712345678");
		idleUntil(() -> "17712345678".equals(ApiStub.state().users.get(0).getMobile()));
	}

	@Test
	public void pickedPhotoIsUploadedUnlessOver2MB() throws Exception {
		logIn();
		AccountAct act = Robolectric.buildActivity(AccountAct.class).setup().get();
		// One byte over the limit: 2 * 1024 * 1024 + 1 = 2097153 bytes, which must be refused with
		// the size toast.
		pick(act, "big.png", new byte[2 * 1024 * 1024 + 1]);
		assertEquals("头像图片大小必须小于2MB！", ShadowToast.getTextOfLatestToast());
		// A few bytes beginning like a PNG file are enough, because the upload is compared byte
		// for byte, not as decoded pixels.
		byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
		pick(act, "me.png", photo);
		idleUntil(() -> "修改成功".equals(dialogText()));
		StubState.User user = ApiStub.state().users.get(0);
		// The user's photo field holds the key under which the stub keeps the upload, so the
		// stored content must equal the picked bytes.
		assertArrayEquals(photo, ApiStub.state().uploads.get(user.getPhoto()).getContent());
		// A fresh login must report the photo URL as the configured serverUrl, a slash, and that
		// key.
		assertEquals(PropertiesUtil.getValue("serverUrl") + "/" + user.getPhoto(),
				AppInstance.getInstance().getDataCache().checkLogin(USER, PASSWORD).getE().getPhotoUrl());
	}
}
