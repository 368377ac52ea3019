/*
 * Shows a QR code for the download URL from the login data, with the app icon drawn small at its
 * centre, and offers a plain-text share of a configured download link. initViews builds the QR
 * bitmap once and keeps it and the icon in fields. onClick sends the share intent, onResume shows
 * a banner ad, and onDestroy recycles both bitmaps.
 */
package com.vallerix.ykqjlds.activity;

import app.ads.core.AdHelper;
import app.util.DisplayUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.wywl.yaokongqi.jingling.R;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.util.PublicUtil;
import com.vallerix.ykqjlds.base.BaseActivity;

import java.util.HashMap;

public class ShareActivity extends BaseActivity {

    public ImageView qrImageView;
    public Bitmap qrBitmap;
    public Bitmap logoBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitle("");
        if (titleView != null) {
            titleView.setText("分享");
        }
        findViewById(R.id.btShare).setOnClickListener(this);
        qrImageView = findViewById(R.id.imageView);

        final String url = CacheUtils.getLoginData().getDownloadUrl();

        this.logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        // Width and height come from the same call, so the code is square; the pixel array and
        // both bitmaps below use this size.
        int width = DisplayUtils.dpToPx(130, this);
        int height = DisplayUtils.dpToPx(130, this);

        Bitmap mBitmap = null;

        Bitmap logo = logoBitmap;

        try {

            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still be read with part of it covered, which leaves room for
            // the logo drawn over its centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix;

            try {
                bitMatrix = new QRCodeWriter().encode(url,
                        BarcodeFormat.QR_CODE, width, height, hints);
            } catch (WriterException e) {
                e.printStackTrace();
                bitMatrix = null;
            }
            // Each module becomes opaque black or opaque white, stored row by row at y * width +
            // x. If encoding failed the array stays all zero, so the bitmap comes out fully
            // transparent.
            int[] pixels = new int[width * height];
            if (bitMatrix != null) {
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
            }
            Bitmap qrCode = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            qrCode.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null) {
                int qrWidth = qrCode.getWidth();
                int qrHeight = qrCode.getHeight();
                int logoWidth = logo.getWidth();
                int logoHeight = logo.getHeight();
                if (qrWidth == 0 || qrHeight == 0) {
                    // 二维码尺寸为 0 时不生成图片
                } else if (logoWidth == 0 || logoHeight == 0) {
                    mBitmap = qrCode;
                } else {
                    // logo 缩放到二维码宽度的五分之一
                    float scaleFactor = qrWidth * 1.0f / 5.0f / logoWidth;
                    // For a 390-pixel code and a 192-pixel logo, the factor is 390 / 5 / 192 ≈
                    // 0.41, so the logo ends up about 78 pixels wide.
                    Bitmap fullBitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                            Bitmap.Config.ARGB_8888);
                    try {
                        Canvas canvas = new Canvas(fullBitmap);
                        canvas.drawBitmap(qrCode, 0, 0, null);
                        // Scaling pivots on the centre and the logo is then placed centred in
                        // unscaled coordinates, so after scaling it is still centred.
                        canvas.scale(scaleFactor, scaleFactor, qrWidth >> 1,
                                qrHeight >> 1);
                        canvas.drawBitmap(logo, (qrWidth - logoWidth) >> 1,
                                (qrHeight - logoHeight) >> 1, null);
                        canvas.save();
                        canvas.restore();

                        mBitmap = fullBitmap;
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            } else {
                mBitmap = qrCode;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // mBitmap stays null when the code size is zero or drawing the logo throws, and the image
        // view then shows nothing.
        qrBitmap = mBitmap;
        qrImageView.setImageBitmap(qrBitmap);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btShare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("text/plain");
                // Shares the app_download_url config value, with the app name from PublicUtil as
                // the default.
                intent.putExtra(Intent.EXTRA_TEXT, CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)));
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean needsAdHelper() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // qrBitmap may be the plain QR bitmap itself, which is released only through this field.
        if (logoBitmap != null)
            logoBitmap.recycle();
        if (qrBitmap != null)
            qrBitmap.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is placed into adLinearLayout again on every resume, not only on first
        // creation.
        AdHelper.showBanner((LinearLayout) findViewById(R.id.adLinearLayout), this);
    }
}
