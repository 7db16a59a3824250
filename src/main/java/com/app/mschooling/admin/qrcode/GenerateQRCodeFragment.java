/*
 * Encodes the school code from the stored login as a 300 by 300 QR bitmap with ZXing and shows the
 * code as text beneath it. The text is set before encoding, so it still shows when encoding fails,
 * and a toast reports the error.
 */
package com.app.mschooling.admin.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.utils.LocalRepositories;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR code of the logged-in school's code, with the code under it.
 */
public class GenerateQRCodeFragment extends BaseFragmentAction {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_qr_code, container, false);
        toolbarClick(v, "QR Code");
        String code = LocalRepositories.getAppUser(getActivity()).getLoginResponse().getUser().getSchoolInfo().getCode();
        ((TextView) v.findViewById(R.id.code)).setText(code);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
            // 300 by 300 is only the requested size, so the matrix dimensions are read back rather
            // than assumed.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            // One ARGB int per cell in row-major order: with width 300, the cell at x 2, y 1 goes
            // to index 1 * 300 + 2 = 302.
            for (int y = 0; y < matrix.getHeight(); y++)
                for (int x = 0; x < matrix.getWidth(); x++)
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            ((ImageView) v.findViewById(R.id.qrCode)).setImageBitmap(
                    Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return v;
    }
}
