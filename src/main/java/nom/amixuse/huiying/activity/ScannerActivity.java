/*
 * Shows a barcode scanner view with a custom laser style and sends the user on according to the
 * text of each decoded code. onCreate binds the view and registers this activity as its completion
 * listener, and onPause and onResume pass the activity's lifecycle on to the scanner. Text with
 * the fixed prefix opens SweepLoginActivity when a token is stored, or LoginActivity when it is
 * not, with the text in the "uuid" extra. Any other text shows a toast. Every branch finishes this
 * activity.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.ScannerView;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.LoginActivity;
import nom.amixuse.huiying.activity.login.SweepLoginActivity;

public class ScannerActivity extends BaseActivity implements com.mylhyl.zxing.scanner.OnScannerCompletionListener {
	public static String TAG = "ScannerActivity";
	@BindView(R.id.scanner_view)
	public ScannerView scannerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanner);
		// Binding has to happen before the setters below, because scannerView stays null until
		// ButterKnife fills it.
		ButterKnife.bind(this);
		// Colours are ARGB ints, so the leading 0xFF makes the laser and frame fully opaque.
		scannerView.setLaserColor(0xFFFC8952);
		scannerView.setLaserFrameBoundColor(0xFFFC8952);
		scannerView.isShowResThumbnail(true);
		scannerView.setLaserLineHeight(3);
		// Without this registration, onScannerCompletion is never called and scanning leads
		// nowhere.
		scannerView.setOnScannerCompletionListener(this);
	}
	
	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The null checks guard lifecycle calls that could arrive while the view is unbound.
		if (scannerView != null) {
			scannerView.onPause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (scannerView != null) {
			scannerView.onResume();
		}
	}
	
	@Override
	public void onScannerCompletion(Result result, ParsedResult resultHandler, Bitmap barcode) {
		MyLog.e(TAG, result.getText());
		String uuid = result.getText();
		// The prefix check is case-sensitive, so text with the same letters in another case is
		// rejected.
		if (uuid.startsWith("QTHF")) {
			// An empty or null token counts as logged out, and the uuid is then passed to
			// LoginActivity.
			if (!TextUtils.isEmpty(MainApplication.getToken())) {
				Intent intent = new Intent(this, SweepLoginActivity.class);
				intent.putExtra("uuid", uuid);
				startActivity(intent);
				// Finishing means that Back from the next screen skips this scanner.
				this.finish();
			}else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("uuid", uuid);
				startActivity(intent);
				showToastMessage("\u8bf7\u5148\u8fdb\u884c\u767b\u5f55");
				this.finish();

			}
		}else {
			showToastMessage("\u4e8c\u7ef4\u7801\u6821\u9a8c\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u626b\u7801");
			finish();
		}
	}
}
