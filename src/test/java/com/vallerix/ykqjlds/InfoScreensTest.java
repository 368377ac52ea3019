/*
 * Robolectric tests drive the feedback, help, about and share screens through AppTest's launch and
 * click helpers, and check what each screen shows, refuses or starts. The feedback test walks the
 * form's checks one at a time. The about test checks the answer to an update request. The share
 * test decodes the QR bitmap with ZXing and compares it, and the shared text, with the download
 * address from AccountServer.configs().
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.vallerix.ykqjlds.activity.AboutActivity;
import com.vallerix.ykqjlds.activity.FeedbackActivity;
import com.vallerix.ykqjlds.activity.HelpActivity;
import com.vallerix.ykqjlds.activity.ShareActivity;
import com.wywl.yaokongqi.jingling.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

public class InfoScreensTest extends AppTest {

    @Test
    public void eachCheckRefusesThenAGoodSubmitCloses() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // With both fields empty the phone check answers first. "12345" then fails the number
        // format, and only a valid number gets through to the content check.
        click(feedback.findViewById(R.id.btCommit));
        waitForSnackbar(feedback, "请输入手机号码");
        feedback.binding.etPhone.setText("12345");
        click(feedback.findViewById(R.id.btCommit));
        waitForSnackbar(feedback, "请输入正确的手机号码");
        feedback.binding.etPhone.setText("13800138000");
        click(feedback.findViewById(R.id.btCommit));
        waitForSnackbar(feedback, "请输入反馈内容");
        // The three refused submits leave the screen open.
        assertFalse(feedback.isFinishing());
        feedback.binding.etRemark.editText.setText("按键没有反应");
        click(feedback.findViewById(R.id.btCommit));
        // A complete form closes the screen and leaves a toast; only its 提交成功 prefix is checked.
        waitFor(feedback::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
    }

    @Test
    public void helpAndAboutShowTheirTextsAndUpdateSaysItIsTheLatest() {
        assertEquals("使用帮助", launch(HelpActivity.class).titleView.getText().toString());
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("遥控精灵", about.binding.tvAppName.getText().toString());
        assertEquals("V1.0.0", about.binding.tvVersion.getText().toString());
        click(about.binding.cardUpdate);
        waitForSnackbar(about, "当前已是最新版本");
    }

    @Test
    public void shareCodesTheDownloadAddressAndSharesItsText() throws Exception {
        ShareActivity share = launch(ShareActivity.class);
        click(share.findViewById(R.id.btShare));
        // Before any login the shared text is just the app name.
        assertEquals("遥控精灵", shadowOf(share).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // After login the shared text becomes the download address; AccountServer's login answer
        // carries configs(), which holds app_download_url.
        AccountTest.loggedIn();
        share = launch(ShareActivity.class);
        String url = AccountServer.configs().get("app_download_url");
        Bitmap code = share.qrBitmap;
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The bitmap's ARGB pixels are copied out row by row for RGBLuminanceSource;
        // HybridBinarizer then makes the black-and-white image that QRCodeReader decodes.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(image).getText());
        click(share.findViewById(R.id.btShare));
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(url, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
