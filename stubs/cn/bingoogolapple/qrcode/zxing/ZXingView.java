// Stand-in for the BGA QR code library's ZXingView (zxing flavour): the QRCodeView stand-in under the
// name the layouts use; no camera or decoder, see QRCodeView.onDecoded(String).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
