/*
 * Opens the QR code setting and checks both the shown school code and the image. The bitmap's
 * pixels go through ZXing's HybridBinarizer and QRCodeReader, and the decoded text must equal the
 * code, which proves the picture is a readable QR code and not just any bitmap.
 */
package com.app.mschooling.admin.qrcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.app.mschooling.R;
import com.app.mschooling.menu.setting.base.SettingTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

public class GenerateQRCodeFragmentTest extends SettingTest {

    @Test
    public void showsTheSchoolCodeAsQrCode() throws Exception {
        open(R.id.generate_qr_code);
        assertEquals("GVS-01|", texts(R.id.code));
        Bitmap b = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qrCode)).getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] pixels = new int[w * h];
        // A stride of w copies the bitmap row by row into the flat array RGBLuminanceSource
        // expects.
        b.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals("GVS-01", new QRCodeReader().decode(image).getText());
    }
}
