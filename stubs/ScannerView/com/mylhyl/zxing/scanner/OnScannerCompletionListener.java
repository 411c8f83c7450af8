// Stand-in for zxing ScannerView's OnScannerCompletionListener: receives a decoded code, its parsed form and (if asked for) a thumbnail of the frame.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
